/*
 * Provides a four-tab bottom bar inflated from a layout. Indexes 0 to 3 refer to the same tab in
 * layoutArray, imageArray and txtArray, in the order main, hand-picked, living, setting. A tab is
 * marked as chosen by disabling its icon and text after all others are re-enabled. This happens
 * both on tap and through setChioceItem, and position remembers the last chosen index.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kevin.qjzh.smart.R;

import java.util.ArrayList;

public class BottomBarView extends LinearLayout {

    private LinearLayout mainLayout;
    private LinearLayout handpickedLayout;
    private LinearLayout livingLayout;
    private LinearLayout settingLayout;
    private ArrayList<LinearLayout> layoutArray;
    private ImageView mainImage;
    private ImageView handpickedImage;
    private ImageView livingImage;
    private ImageView settingImage;
    private ArrayList<ImageView> imageArray;
    private TextView mainTxt;
    private TextView cityTxt;
    private TextView livingTxt;
    private TextView setTxt;
    private ArrayList<TextView> txtArray;
    private BottomBarViewItemClickListener listener = null;
    /**
     * Index of the last chosen tab. It reads 0 before any selection, even though no tab is
     * disabled until one is chosen.
     */
    int position = 0;

    public BottomBarView(Context context) {
        super(context);
        intView(context);
    }

    public BottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        intView(context);
    }

    private void intView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.bottom_bar_view, this);

        mainLayout = (LinearLayout) findViewById(R.id.layout_main);
        handpickedLayout = (LinearLayout) findViewById(R.id.layout_hand_picked);
        livingLayout = (LinearLayout) findViewById(R.id.layout_living);
        settingLayout = (LinearLayout) findViewById(R.id.layout_setting);
        layoutArray = new ArrayList<LinearLayout>();
        layoutArray.add(mainLayout);
        layoutArray.add(handpickedLayout);
        layoutArray.add(livingLayout);
        layoutArray.add(settingLayout);
        // Click listeners go on the containers, so a tap anywhere in a tab counts. The icon and
        // text lists below are filled in the same order so their indexes line up.
        for (ViewGroup viewGroup : this.layoutArray) {
            layoutOnclick(viewGroup);
        }

        mainImage = (ImageView) findViewById(R.id.main_connect);
        handpickedImage = (ImageView) findViewById(R.id.main_city);
        livingImage = (ImageView) findViewById(R.id.main_living);
        settingImage = (ImageView) findViewById(R.id.main_setting);
        imageArray = new ArrayList<ImageView>();
        imageArray.add(mainImage);
        imageArray.add(handpickedImage);
        imageArray.add(livingImage);
        imageArray.add(settingImage);

        mainTxt = (TextView) findViewById(R.id.main_connectTxt);
        cityTxt = (TextView) findViewById(R.id.main_cityTxt);
        livingTxt = (TextView) findViewById(R.id.main_livingTxt);
        setTxt = (TextView) findViewById(R.id.main_setTxt);
        txtArray = new ArrayList<TextView>(3);
        txtArray.add(mainTxt);
        txtArray.add(cityTxt);
        txtArray.add(livingTxt);
        txtArray.add(setTxt);
    }

    /**
     * Selects a tab without calling the listener; an index outside 0 to 3 throws
     * IndexOutOfBoundsException from ArrayList.get.
     */
    public void setChioceItem(int i) {
        changeSate(i);
    }

    public int getChioceItem() {
        return position;
    }

    private void changeSate(int i) {
        for (ImageView imageView : imageArray) {
            imageView.setEnabled(true);
        }
        // Containers are re-enabled here, but unlike icons and text the chosen one is not disabled
        // again, so it stays clickable.
        for (ViewGroup viewGroup : layoutArray) {
            viewGroup.setEnabled(true);
        }
        for (TextView textView : txtArray) {
            textView.setEnabled(true);
        }
        imageArray.get(i).setEnabled(false);
        txtArray.get(i).setEnabled(false);
        position = i;
    }

    private void layoutOnclick(ViewGroup v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap changes nothing, not even the chosen state. With one,
                // the state is updated before the listener runs, so getChioceItem already returns
                // the new index inside the callback.
                if (listener != null) {
                    int selectPosition = layoutArray.indexOf(v);
                    changeSate(selectPosition);
                    listener.onBottomBarViewItemClick(selectPosition);
                }
            }
        });
    }

    public interface BottomBarViewItemClickListener {
        public void onBottomBarViewItemClick(int position);
    }

    public void setBottomBarViewItemClick(
            BottomBarViewItemClickListener listener) {
        this.listener = listener;
    }
}
