/*
 * Shared base for the app's popups, holding the context, the anchor view and a PopupWindow that
 * subclasses create. Each show method applies the same animation style and an empty bitmap
 * background, then shows the popup in a different spot: horizontally centred in the anchor's
 * window, at the bottom centre, or as a drop-down below the anchor.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.kevin.qjzh.smart.R;

public class PopView {

    public Context context = null;
    /**
     * Assigned by subclasses. Every method here uses it, so it must be set before any of them is
     * called.
     */
    public PopupWindow pop = null;
    public View popParent = null;

    public PopView(Context context, View parentLayout){

        this.context = context;
        this.popParent = parentLayout;
    }

    public void dismiss(){

        pop.dismiss();
    }

    public void setPopView(){

        pop.setAnimationStyle(R.style.pop_anim_style);

        BitmapDrawable drawable = new BitmapDrawable();
        drawable.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SCREEN);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(popParent, Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.setOutsideTouchable(false);
    }

    public void setPopDownView(){
        pop.setAnimationStyle(R.style.pop_anim_style);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(popParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.setOutsideTouchable(false);
    }

    public void setDropDown(){
        pop.setAnimationStyle(R.style.pop_anim_style);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAsDropDown(popParent,0,0);
        pop.setOutsideTouchable(false);
    }

    public PopupWindow getPopView(){

        return pop;
    }
}
