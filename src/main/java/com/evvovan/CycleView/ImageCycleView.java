/*
 * Shows a list of ADInfo banners as ViewPager pages in a FrameLayout, with a row of dots over the
 * bottom centre marking the current page. setImageResources copies the list, rebuilds the dots,
 * sets a fresh adapter and starts a main-thread timer, and the timer task moves the pager one page
 * every three seconds, wrapping from the last page to the first, then posts itself again. Each
 * page change, whether from the timer or a swipe, repaints the dots through the page change
 * listener. The cycle stops on pushImageCycle or when the view leaves the window, and in the shown
 * code only another setImageResources call starts it again.
 */
package com.evvovan.CycleView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A banner carousel: one page per ADInfo, moving on by itself every few seconds, with a dot per
 * page. The pictures are loaded by the listener's displayImage, and a tap on a page goes to its
 * onImageClick.
 */
public class ImageCycleView extends FrameLayout {

    /**
     * Delay between two automatic page moves, and also before the first move after
     * setImageResources.
     */
    private static final long CYCLE_MILLIS = 3000;

    private final ViewPager viewPager;
    private final LinearLayout dotLayout;
    /**
     * Bound to the main looper, so cycleTask runs on the UI thread, where the ViewPager may be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts empty rather than null, so the adapter and the timer checks see a size of 0 before
     * setImageResources runs.
     */
    private ArrayList<ADInfo> infoList = new ArrayList<>();
    private ImageCycleViewListener imageCycleViewListener;

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        // At a density of 2.0, dip(6) is (int) (12 + 0.5) = 12 pixels.
        int padding = dip(6);
        dotLayout.setPadding(padding, padding, padding, padding);
        addView(dotLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Keeps the dots in step with swipes as well as with the timer's setCurrentItem calls.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public interface ImageCycleViewListener {
        /**
         * Loads the picture at imageURL into imageView.
         */
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(ADInfo info, int postion, View imageView);
    }

    /**
     * Shows these banners from the first one on and starts the cycle.
     */
    public void setImageResources(ArrayList<ADInfo> infoList, ImageCycleViewListener imageCycleViewListener) {
        // The list is copied, so later edits to the caller's list leave the pager's count and
        // pages as they were.
        this.infoList = new ArrayList<>(infoList);
        this.imageCycleViewListener = imageCycleViewListener;
        // Old dots go first so that a second call does not add to the row; then there is one 6dp
        // square per banner.
        dotLayout.removeAllViews();
        for (int i = 0; i < this.infoList.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dip(6), dip(6));
            params.setMargins(dip(3), 0, dip(3), 0);
            dotLayout.addView(dot, params);
        }
        // A new adapter makes the pager build its pages from the new list, and the first dot is
        // then lit directly rather than through the page listener.
        viewPager.setAdapter(new CyclePagerAdapter());
        showDot(0);
        startImageCycle();
    }

    /**
     * Stops the cycle.
     */
    public void pushImageCycle() {
        // Despite the name, this only removes the pending timer run; the current page stays shown.
        handler.removeCallbacks(cycleTask);
    }

    private void startImageCycle() {
        // A pending run is removed first, so repeated calls never leave two timers moving the
        // pager at double speed.
        handler.removeCallbacks(cycleTask);
        // With 0 or 1 banner there is no other page to move to, so no timer is posted.
        if (infoList.size() > 1) {
            handler.postDelayed(cycleTask, CYCLE_MILLIS);
        }
    }

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            if (infoList.size() > 1) {
                // Wraps around: with 3 banners, page 2 goes to (2 + 1) % 3 = 0, the first page.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % infoList.size());
                // Posting itself again keeps the cycle going until removeCallbacks runs.
                handler.postDelayed(this, CYCLE_MILLIS);
            }
        }
    };

    private void showDot(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            // The current dot is opaque white and the rest are white at half alpha; a position
            // beyond the dot count lights none of them.
            dotLayout.getChildAt(i).setBackgroundColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-posting task, so the handler does not keep moving a view that is no
        // longer on screen.
        pushImageCycle();
    }

    private int dip(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return infoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, since instantiateItem returns the
            // view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // info and position are captured for each page, so a tap reports the banner that this
            // page was made for.
            final ADInfo info = infoList.get(position);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, taps do nothing and no picture is loaded.
                    if (imageCycleViewListener != null) {
                        imageCycleViewListener.onImageClick(info, position, imageView);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageCycleViewListener != null) {
                // The view is already in the container when the listener is asked to load the
                // picture into it.
                imageCycleViewListener.displayImage(info.getUrl(), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
