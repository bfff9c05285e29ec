/*
 * Builds a three-page image carousel with a row of dot indicators. initUI creates one ImageView
 * page and one dot per index, hands the pages to CustomPagerAdapter and registers this view as the
 * page-change listener. When a page is selected, that page's dot is disabled and the previous dot
 * is re-enabled, so the disabled dot marks the current page. Once scrolling goes idle, the pager
 * is snapped to the selected item without animation.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.adapter.CustomPagerAdapter;

import java.util.ArrayList;

public class PagerView extends RelativeLayout implements ViewPager.OnPageChangeListener,
        View.OnClickListener{

    /**
     * Set when a page is selected and cleared when scrolling next goes idle, so the idle snap runs
     * once per change.
     */
    private boolean mIsChanged = false;
    private ViewPager mViewPager;
    private int mCurrentPagePosition = 0;
    private static final String TAG = "MOTO";
    private ArrayList<View> mViewPagerList;
    private static final int FIRST_ITEM_INDEX = 0;
    /**
     * Index of the dot that is currently disabled. It starts at 0, matching the first dot disabled
     * in addPoint.
     */
    private int mCurrentIndex;
    private LinearLayout mPointViewGroup;
    /**
     * One drawable per page. It must hold at least POINT_LENGTH entries, or addImageView goes out
     * of bounds.
     */
    private int[] imgs = { R.drawable.pic_linkpage_wifi,
            R.drawable.pic_linkpage_service,
            R.drawable.pic_linkpage_security, };
    private int indexTimer = 0;
    private Handler handler = new Handler();
    private Context context = null;

    public PagerView(Context context) {
        super(context);
        this.context = context;
        initView();

    }

    public PagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Number of pages and dots built in initUI.
     */
    private static final int POINT_LENGTH = 3;

    private void initView() {

        // Inflating attached to this view must come before initUI, whose findViewById calls search
        // inside the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.pagerview, this, true);
        initUI();

    }

    private void initUI() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mPointViewGroup = (LinearLayout) findViewById(R.id.point_layout);

        mViewPagerList = new ArrayList<View>();
        for (int i = 0; i < POINT_LENGTH; i++) {
            addImageView(i);
            addPoint(i);
        }

        // 为Adapter准备数据
        PagerAdapter pagerAdapter = new CustomPagerAdapter(mViewPagerList);
        // 设置Adapter
        mViewPager.setAdapter(pagerAdapter);
        // 设置监听，主要是设置点点的背景
        mViewPager.setOnPageChangeListener(this);
        // 设置ViewPager的默认项
        mViewPager.setCurrentItem(mCurrentPagePosition, false);
    }

    @Override
    public void onClick(View v) {
    }

    private void addImageView(int pIndex) {
        // 设置ViewPager的Item布局
        ImageView image = new ImageView(context);
        // 设置_父布局的宽度和高度
        image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        // 设置ScaleType为CENTER_CROP，使图片填满
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 设置图片资源
        image.setImageResource(imgs[pIndex]);
        // 往数据源中添加数据
        image.setTag("" + pIndex);
        // The tag is the page index as a string, for example "2". Clicks reach onClick, which does
        // nothing with them.
        image.setOnClickListener(this);
        mViewPagerList.add(image);
    }

    private void addPoint(int pIndex) {
        ImageView pointImageView = new ImageView(context);
        pointImageView.setPadding(20, 20, 20, 20);
        // Dots are 18x18 with 12 px left and right margins; these sizes are raw pixels, not dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(18, 18);
        layoutParams.setMargins(10 + 2, 0, 10 + 2, 0);
        pointImageView.setLayoutParams(layoutParams);
        pointImageView.setBackgroundResource(R.drawable.point_style);

        // Only the first dot starts disabled, matching mCurrentIndex 0 and the pager's starting
        // item.
        if (pIndex == FIRST_ITEM_INDEX) {
            pointImageView.setEnabled(false);
        }

        mPointViewGroup.addView(pointImageView);
    }

    private void setCurrentDot(int positon) {

        // Out-of-range positions, and selecting the page that is already current, leave the dots
        // unchanged.
        if (positon < 0 || positon > mViewPagerList.size() - 1
                || mCurrentIndex == positon) {
            return;
        }

        // Example: moving from page 0 to page 2 disables dot 2, re-enables dot 0 and sets
        // mCurrentIndex to 2.
        mPointViewGroup.getChildAt(positon).setEnabled(false);
        mPointViewGroup.getChildAt(mCurrentIndex).setEnabled(true);

        mCurrentIndex = positon;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int pPosition) {
        mIsChanged = true;
        mCurrentPagePosition = pPosition;
        Log.i(TAG, "当前的位置是" + mCurrentPagePosition);
        setCurrentDot(mCurrentPagePosition);
    }

    @Override
    public void onPageScrollStateChanged(int pState) {
        if (pState == ViewPager.SCROLL_STATE_IDLE) {
            if (mIsChanged) {
                mIsChanged = false;
                // Setting the same item again with smoothScroll false snaps the pager to the
                // selected page after the scroll settles.
                mViewPager.setCurrentItem(mCurrentPagePosition, false);
                Log.i(TAG, "当前的位置是 onPageScrollStateChanged"
                        + mCurrentPagePosition);
            }
        }
    }

}
