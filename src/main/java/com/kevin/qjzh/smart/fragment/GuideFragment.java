/*
 * User-guide screen: it inflates its layout, finds the title bar, sets the guide title and
 * registers itself for the bar's buttons. Its left button goes back through the inherited onClick.
 * On resume and pause it calls the hideBar hook.
 */
package com.kevin.qjzh.smart.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kevin.qjzh.smart.R;

/**
 * 用户指南
 */

public class GuideFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_guide, container, false);
        initView(inflate);
        setTitleBar(inflate);
        setTitle(R.string.userGuide);
        // Passing this routes left-button clicks to BaseFragment.onClick, which pops the back
        // stack.
        navigateView.setNavigateBtnOnclick(this, null);

        return inflate;
    }

    private void initView(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // hideBar(true) on resume and hideBar(false) on pause, so an override can toggle a bar
        // while this screen is visible.
        hideBar(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideBar(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
