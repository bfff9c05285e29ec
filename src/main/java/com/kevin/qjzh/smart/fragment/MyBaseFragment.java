package com.kevin.qjzh.smart.fragment;

import android.view.View;
import android.widget.ProgressBar;

import com.kevin.qjzh.smart.BaseToolBarAppCompatActivity;

/**
 * Base of the tab fragments that load from the server: HomeActivity's tab listener asks them to
 * load on their first visit and to sync when the chosen business changed.
 */
public class MyBaseFragment extends BaseFragment {

    /**
     * Loads the fragment's content anew.
     */
    public void toRefresh() {
    }

    /**
     * The chosen business is now the one with this id.
     */
    public void syncBusiness(int id) {
    }

    /**
     * The header that a pulled list shows while it refreshes.
     */
    protected View getMaterialHeader() {
        ProgressBar header = new ProgressBar(getContext());
        header.setIndeterminate(true);
        return header;
    }

    /**
     * Closes the progress dialog of the host screen, if it shows one.
     */
    public void closeProgress() {
        if (getActivity() instanceof BaseToolBarAppCompatActivity) {
            ((BaseToolBarAppCompatActivity) getActivity()).closeProgress();
        }
    }
}
