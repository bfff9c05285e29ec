/*
 * Builds a centred progress bar with a text line and shows it on top of a given view. The overlay
 * is created hidden in the constructor. It is attached on the first showLoading and is only shown
 * or hidden after that.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Shows a loading indicator over a view while its data is being read.
 */
public class LoadViewHelper {

    private final View view;
    private final LinearLayout loadingView;
    private final TextView loadingText;

    public LoadViewHelper(Context context, View view) {
        this.view = view;
        loadingView = new LinearLayout(context);
        loadingView.setOrientation(LinearLayout.VERTICAL);
        loadingView.setGravity(Gravity.CENTER);
        // A clickable overlay consumes taps, so the views under it get no clicks while it shows.
        loadingView.setClickable(true);
        loadingView.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        loadingView.addView(loadingText);
        loadingView.setVisibility(View.GONE);
    }

    public void showLoading(String text) {
        loadingText.setText(text);
        // The overlay is added only once, and only when the view can hold children; otherwise
        // showLoading changes the text but the overlay never appears on screen.
        if (loadingView.getParent() == null && view instanceof ViewGroup) {
            ((ViewGroup) view).addView(loadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showLoadFinish() {
        loadingView.setVisibility(View.GONE);
    }
}
