/*
 * Base fragment that the other screens extend: it keeps the application object, builds a
 * load-state helper for each created view, and offers title-bar, back-stack, toast and log
 * shortcuts. The title bar must be found with setTitleBar before setTitle or onClick are used,
 * because navigateView stays null until then. Likewise, showLoading and showLoadFinish work only
 * after onViewCreated has built the helper. addFragment and onKeyBack form a pair: the first adds
 * and hides as one back-stack entry, and the second pops it. animInOut and hideBar are empty hooks
 * for subclasses.
 */
package com.kevin.qjzh.smart.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.app.AppSmart;
import com.kevin.qjzh.smart.view.LoadViewHelper;
import com.kevin.qjzh.smart.view.NavigateView;
import com.kevin.qjzh.smart.view.ToastUntil;
import com.pelrovio.frame.app.KLog;

/**
 * Implements OnClickListener so a subclass can hand itself to the title bar; the base handler
 * reacts only to the bar's left button.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    protected AppSmart app;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the hosting activity's application is an
        // AppSmart.
        app = (AppSmart) getActivity().getApplication();
    }


    private LoadViewHelper loadViewHelper;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // A new helper is made each time a view is created, so it always wraps the current view.
        loadViewHelper = new LoadViewHelper(getActivity(), view);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 这个用于局部区域加载数据读取中状态的
     */
    protected void showLoading() {
        loadViewHelper.showLoading("");
    }

    protected void showLoadFinish()
    {
        loadViewHelper.showLoadFinish();
    }

    protected NavigateView navigateView = null;
    /**
     * Looks up R.id.navigateView inside the given inflated layout.
     */
    protected void setTitleBar(View inflate) {
        navigateView = (NavigateView) inflate.findViewById(R.id.navigateView);
    }

    public void setTitle(int title) {
        navigateView.setTitle(title);
    }

    public void setTitle(String textTitle) {
        navigateView.setTitle(textTitle);
    }

    protected Handler handler = new Handler();


    /**
     * Empty hook called by addFragment before any operation, so an override can set transition
     * animations on the transaction.
     */
    protected void animInOut(FragmentTransaction ft) {
    }


    /**
     * Adds the new fragment under TAG_Fragment and hides the one found by now_TAG_Fragment in a
     * single transaction named TAG_Fragment, so one pop undoes both and shows the previous
     * fragment again.
     */
    protected void addFragment(int layoutID, BaseFragment fragment, String TAG_Fragment, String now_TAG_Fragment) {
        KLog.d("zll","WIFI_Animation_fragment current : " + TAG_Fragment + "  last : " + now_TAG_Fragment);
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        animInOut(ft);
        ft.add(layoutID, fragment, TAG_Fragment);
        ft.hide(getFragmentManager().findFragmentByTag(now_TAG_Fragment));
        ft.addToBackStack(TAG_Fragment);
        ft.commit();
    }

    protected void initBackView(View backBtn) {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKeyBack();
            }
        });
    }

    protected void onKeyBack() {
        getFragmentManager().popBackStack();
    }


    @Override
    public void onClick(View v) {
        if (v == navigateView.leftBtn) {
            onKeyBack();
        }
    }

    /**
     * Empty hook; GuideFragment calls it with true on resume and false on pause.
     */
    protected void hideBar(boolean state) {
    }


    protected void showMessage(String str){ToastUntil.makeText(getActivity(),str,Toast.LENGTH_SHORT);}

    protected void showMessage(int id){ToastUntil.makeText(getActivity(),id,Toast.LENGTH_SHORT);}

    /**
     * Prefixes the message with the runtime subclass's simple name, so each screen's entries can
     * be told apart.
     */
    protected void Log(String str){KLog.v("zll",this.getClass().getSimpleName() + "   " + str);}
}
