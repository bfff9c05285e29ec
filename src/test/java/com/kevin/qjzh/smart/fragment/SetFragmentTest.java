/*
 * Checks, with Robolectric, the settings page of HomeActivity and the question screen it opens.
 * The first test moves the home pager to page 3 and takes the SetFragment its adapter holds there.
 * It then clicks the three rows in order, each time reading the intent the click started and
 * building that activity from it. The second test builds QuestionAtivity on its own, looks for
 * four of its strings on screen and presses its left button.
 */
package com.kevin.qjzh.smart.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kevin.qjzh.smart.AboutActivity;
import com.kevin.qjzh.smart.AppTest;
import com.kevin.qjzh.smart.FeedbackActivity;
import com.kevin.qjzh.smart.HomeActivity;
import com.kevin.qjzh.smart.QuestionAtivity;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.SuperActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SetFragmentTest extends AppTest {

    @Test
    public void settingsTabRowsOpenQuestionFeedbackAndAbout() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.setTabItem(3);
        // Runs the work queued on the main looper, so the pager has settled on page 3 before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = home.findViewById(R.id.homeViewPager);
        assertEquals(3, pager.getCurrentItem());
        SetFragment set = (SetFragment) pager.getAdapter().instantiateItem(pager, 3);
        assertEquals("设置", ((TextView) set.getView().findViewById(R.id.navigateTitle)).getText().toString());

        LinearLayout rows = set.getView().findViewById(R.id.contentLayout);
        assertEquals(3, rows.getChildCount());
        String[] titles = {"常见问题", "意见反馈", "关于我们"};
        Class<?>[] screens = {QuestionAtivity.class, FeedbackActivity.class, AboutActivity.class};
        // titles[i] and screens[i] describe the i-th child of contentLayout, so the order of the
        // rows is part of what is checked.
        for (int i = 0; i < 3; i++) {
            View row = rows.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.setTitle)).getText().toString());
            row.findViewById(R.id.setItemLayout).performClick();
            // Taking the intent removes it from the queue, so each pass sees only what its own
            // click started; a click that starts nothing gives null and fails on getComponent.
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            SuperActivity opened = Robolectric.buildActivity((Class<SuperActivity>) screens[i], started).setup().get();
            assertFalse(opened.isFinishing());
        }
    }

    @Test
    public void questionScreenShowsItsAnswersAndGoesBack() {
        QuestionAtivity question = Robolectric.buildActivity(QuestionAtivity.class).setup().get();
        assertEquals("常见问题", ((TextView) question.findViewById(R.id.navigateTitle)).getText().toString());
        ArrayList<View> shown = new ArrayList<>();
        for (int text : new int[]{R.string.faq_q1, R.string.faq_a1, R.string.faq_q4, R.string.faq_a4}) {
            question.getWindow().getDecorView().findViewsWithText(shown, question.getString(text), View.FIND_VIEWS_WITH_TEXT);
        }
        // Each search adds every view whose text contains the string, so 4 holds when the four
        // strings match four views in all; a string shown twice would raise the count.
        assertEquals(4, shown.size());
        question.findViewById(R.id.leftBtn).performClick();
        assertTrue(question.isFinishing());
    }
}
