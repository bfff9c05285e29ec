package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

/**
 * A ScrollView with a "back to top" image: the image shows once the content has been scrolled by
 * more than one screen height and a tap on it scrolls back to the top.
 */
public class CustomScrollView extends ScrollView {

    private ImageView goToFirstImg;
    private int screenHeight;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The image that takes the view back to the top. It stays hidden until the view has been
     * scrolled past the screen height.
     */
    public void setImgeViewOnClickGoToFirst(ImageView imageView) {
        goToFirstImg = imageView;
        goToFirstImg.setVisibility(View.GONE);
        goToFirstImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothScrollTo(0, 0);
            }
        });
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (goToFirstImg != null) {
            goToFirstImg.setVisibility(t > screenHeight ? View.VISIBLE : View.GONE);
        }
    }
}
