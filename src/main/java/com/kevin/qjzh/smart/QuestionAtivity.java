/*
 * Shows a static screen of questions and answers from its layout. The title comes from
 * R.string.questionSet, and the navigation button is wired through navigateView.
 */
package com.kevin.qjzh.smart;

import android.os.Build;
import android.os.Bundle;

/**
 * 常见问题: a fixed list of questions and answers, held in the layout.
 */
public class QuestionAtivity extends SuperActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title colour tint is applied only on KitKat and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintManager.setTintColor(getResources().getColor(R.color.colorPrimary));
        }
        setContentView(R.layout.activity_question);
        setTitleBar();
        setTitle(R.string.questionSet);
        navigateView.setNavigateBtnOnclick(this, null);
    }

    @Override
    public void finish() {
        super.finish();
        // The animation is applied after super.finish, so closing slides the screen out.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
