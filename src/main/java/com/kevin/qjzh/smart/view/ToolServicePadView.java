/*
 * A panel, hidden at start, with two clickable groups that report taps as positions 0 (image) and
 * 1 (location) to the public itemListener. setShow switches between VISIBLE and GONE and stores
 * the flag that isShow returns. translateView slides the given view vertically by this panel's
 * height over 500 ms. When the slide ends, it applies the final visibility and moves this panel's
 * top margin by the same height.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.kevin.qjzh.smart.R;

import java.util.ArrayList;

public class ToolServicePadView extends LinearLayout {

    private ArrayList<ViewGroup> arraySource;
    private LinearLayout imgLayout;
    private LinearLayout locationLayout;

    private boolean isShow = false;
    private int height = 0;
    private final static int INTERVAL = 1000;

    public ToolServicePadView(Context context) {
        super(context);
        initView();
    }

    public ToolServicePadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.tool_service_pad_view, this);
        arraySource = new ArrayList<>();
        imgLayout = (LinearLayout) findViewById(R.id.padViewImgLayout);
        locationLayout = (LinearLayout) findViewById(R.id.padViewLocationLayout);

        arraySource.add(imgLayout);
        arraySource.add(locationLayout);

        for (ViewGroup view : arraySource) {
            // indexOf gives each group's place in the list: 0 and 1, in the order added.
            view.setOnClickListener(new Onclick(arraySource.indexOf(view)));
        }

        // 初始为不可见状态
        this.setVisibility(View.GONE);

    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        this.isShow = show;
        this.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private class Onclick implements OnClickListener {
        /**
         * Position sent to itemListener; while itemListener is null, taps report nothing.
         */
        private int postion = 0;

        public Onclick(int postion) {
            this.postion = postion;
        }

        public void onClick(View v) {
            if (itemListener != null) {
                itemListener.padViewOnItemClick(postion);
            }
        }
    };

    public PadViewOnItemClickListener itemListener;

    public interface PadViewOnItemClickListener {
        public void padViewOnItemClick(int position);
    }

    /**
     * 对传入的View执行纵向平移动画，结束后更新显示状态和上边距
     */
    public void translateView(View clickView, final boolean show) {
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, show ? -1f : 1f);

        // Keeps the last non-zero measured height, because a panel that has not been measured yet
        // reports 0.
        if (this.getMeasuredHeight() != 0) {
            this.height = this.getMeasuredHeight();
        }

        // fromX:动画开始的x坐标，这个是指在屏幕中同级的动画对象中开始的相对位置
        TranslateAnimation slideAnimation = new TranslateAnimation(0f, 0f, 0f, show ? height : -height);

        slideAnimation.setDuration(500);// 设置动画持续时间
        slideAnimation.setFillAfter(true);// 动画结束后需要停留在结束前保持的位置
        slideAnimation.setFillBefore(true);// 动画开始后保持初始位置

        // 设置动画的监听
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束
                ToolServicePadView.this.setShow(show);
                // E.g. a top of 200 and a height of 80 give a margin of 120 when shown and 280
                // when hidden.
                int top = show ? (ToolServicePadView.this.getTop() - height) : (ToolServicePadView.this.getTop() + height);
                ToolServicePadView.this.clearAnimation();
                // Copies only width and height from the current params; setMargins then sets left,
                // right and bottom to 0.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ToolServicePadView.this.getLayoutParams());
                params.setMargins(0, top, 0, 0);
                ToolServicePadView.this.setLayoutParams(params);
            }
        });

        clickView.startAnimation(slideAnimation);// 开始运行动画
    }
}
