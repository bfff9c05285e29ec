/*
 * Base class for the popups in this package. It holds the context, the parent view used as the
 * anchor, and a PopupWindow field that each subclass creates in its constructor. Every show and
 * dismiss method goes through pop, so none of them may run before a subclass has assigned it. The
 * show methods differ in where they place the popup: centered horizontally, bottom-centered, above
 * the anchor, bottom-right, or as a drop-down. Some of them also set an animation style and an
 * empty background drawable.
 */
package com.pelvario.kevin.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelvario.kevin.play.R;

public class PopView {

	public PopView(Context context, View popParent) {

		this.context = context;
		this.popParent = popParent;
	}

	public PopupWindow pop = null;
	public Context context = null;
	public View popParent = null;

	public void dismiss() {
		pop.dismiss();
	}

	public void setPopView() {
		pop.showAtLocation(popParent, Gravity.CENTER_HORIZONTAL, 0, 0);
		
		// 当用户点击浮动层之外的屏幕部分时不消失
		pop.setOutsideTouchable(false);
	}

	/**
	 * bgAlpha applies to the whole activity window: 0.5f makes it half transparent and 1.0f
	 * restores it. Nothing here restores it, so a caller that dims the window sets it back to 1.0f
	 * after dismissing.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		((Activity) context).getWindow().setAttributes(lp);
	}

	public void setPopViewFade(boolean fade) {

		if (fade) {
			// 淡入淡出动画
			pop.setAnimationStyle(R.style.pop_anim_fade_style);
		}

		BitmapDrawable bitmap = new BitmapDrawable();
		bitmap.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SCREEN);

		pop.setBackgroundDrawable(new BitmapDrawable());

		pop.showAtLocation(popParent, Gravity.CENTER_HORIZONTAL, 0, 0);

		// 当用户点击浮动层之外的屏幕部分时不消失
		pop.setOutsideTouchable(false);

	}

	/**
	 * 
	 * 在上面展示的PopupView
	 * 
	 * 
	 */
	public void setPopViewTop(View v, boolean fade) {

		if (fade) {
			// 淡入淡出动画
			pop.setAnimationStyle(R.style.pop_anim_fade_style);
		}

		BitmapDrawable bitmap = new BitmapDrawable();
		bitmap.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SCREEN);

		pop.setBackgroundDrawable(new BitmapDrawable());

		// 当用户点击浮动层之外的屏幕部分时不消失
		pop.setOutsideTouchable(false);

		// measure(0, 0) passes UNSPECIFIED specs, so v reports its natural size even before it has
		// been laid out.
		v.measure(0, 0);

		int popupWidth = v.getMeasuredWidth();
		int popupHeight = v.getMeasuredHeight();

		int loc[] = new int[2];

		popParent.getLocationOnScreen(loc);

		// Gravity 0 treats the x and y values as the screen position of the popup's top-left
		// corner. Example: anchor at x 100 with width 200, popup 120 wide and 60 high. Then x is
		// 100 + 100 - 60 = 140, and y is the anchor's top minus 60, which places the popup
		// centered just above the anchor.
		pop.showAtLocation(popParent, 0, loc[0] + popParent.getWidth() / 2
				- popupWidth / 2, loc[1] - popupHeight);

	}

	public void setPopViewTopRight(View v, boolean fade) {

		if (fade) {
			// 淡入淡出动画
			pop.setAnimationStyle(R.style.pop_anim_fade_style);
		}

		BitmapDrawable bitmap = new BitmapDrawable();
		bitmap.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SCREEN);

		pop.setBackgroundDrawable(new BitmapDrawable());

		// 当用户点击浮动层之外的屏幕部分时不消失
		pop.setOutsideTouchable(false);

		v.measure(0, 0);

		int popupWidth = v.getMeasuredWidth();
		int popupHeight = v.getMeasuredHeight();

		int loc[] = new int[2];

		popParent.getLocationOnScreen(loc);

		pop.showAtLocation(popParent, Gravity.RIGHT
				| Gravity.BOTTOM, 0, popupHeight);

	}

	public void setPopDownView() {

		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.showAtLocation(popParent, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);

		// 当用户点击浮动层之外的屏幕部分时不消失
		pop.setOutsideTouchable(false);
	}

	public void setDropDown() {

		// 弹出动画
		pop.setAnimationStyle(R.style.pop_anim_style);
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.showAsDropDown(popParent, 0, 0);

		// 当用户点击浮动层之外的屏幕部分时不消失
		pop.setOutsideTouchable(false);
	}

	public PopupWindow getPopView() {
		return pop;
	}
}
