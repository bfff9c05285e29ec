/*
 * Stand-in for the zyyoona7 custom popup library's BaseCustomPopup: builds a PopupWindow from the layout that the
 * subclass names in initAttributes, hands the inflated view to initViews, shows it beside an anchor view and dims a
 * chosen view while it is shown.
 */
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Builds the popup on demand: createPopup runs initAttributes first, so the layout id and size it
 * sets are used for the inflate, then wraps the view in a PopupWindow and passes it to initViews.
 * showAtAnchorView calls createPopup when no window exists yet. It measures the content against
 * the root view, works out offsets for showAsDropDown, and then adds a black drawable to the
 * overlay of the dim target. That drawable is removed on dismiss or at the next show.
 */
public abstract class BaseCustomPopup {

    /** Vertical places for showAtAnchorView. */
    private static final int VERTICAL_CENTER = 0;
    private static final int VERTICAL_ABOVE = 1;
    private static final int VERTICAL_BELOW = 2;
    /** Horizontal places for showAtAnchorView. */
    private static final int HORIZONTAL_CENTER = 0;
    private static final int HORIZONTAL_ALIGN_LEFT = 1;
    private static final int HORIZONTAL_ALIGN_RIGHT = 2;

    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private ViewGroup dimView;
    private ViewGroup dimmedView;
    private ColorDrawable dim;
    private PopupWindow.OnDismissListener onDismissListener;

    protected BaseCustomPopup(Context context) {
        this.context = context;
    }

    /**
     * Called by createPopup first; the subclass calls setContentView here.
     */
    protected abstract void initAttributes();

    /**
     * Called by createPopup with the inflated content view.
     */
    protected abstract void initViews(View view);

    protected void setContentView(int layoutId, int width, int height) {
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
    }

    public Context getContext() {
        return context;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return contentView == null ? null : (V) contentView.findViewById(id);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseCustomPopup> T setDimView(ViewGroup dimView) {
        this.dimView = dimView;
        return (T) this;
    }

    /**
     * true: the popup takes focus, and a touch outside it dismisses it.
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseCustomPopup> T setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseCustomPopup> T setBackgroundDimEnable(boolean enable) {
        backgroundDimEnable = enable;
        return (T) this;
    }

    /**
     * Darkness of the dim, 0 (none) to 1 (black).
     */
    @SuppressWarnings("unchecked")
    public <T extends BaseCustomPopup> T setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseCustomPopup> T setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseCustomPopup> T createPopup() {
        initAttributes();
        contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        popupWindow = new PopupWindow(contentView, width, height);
        if (focusAndOutsideEnable) {
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
                if (onDismissListener != null) onDismissListener.onDismiss();
            }
        });
        initViews(contentView);
        return (T) this;
    }

    /**
     * Shows the popup beside the anchor. vertGravity: 0 centred on it, 1 above it, 2 below it. horizGravity:
     * 0 centred on it, 1 left edges aligned, 2 right edges aligned.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        if (popupWindow == null) createPopup();
        contentView.measure(measureSpec(width, anchor.getRootView().getWidth()), measureSpec(height, anchor.getRootView().getHeight()));
        int popupWidth = width == ViewGroup.LayoutParams.MATCH_PARENT ? anchor.getRootView().getWidth() : contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int x = 0;
        int y = 0;
        switch (horizGravity) {
            case HORIZONTAL_CENTER:
                x = (anchor.getWidth() - popupWidth) / 2;
                break;
            case HORIZONTAL_ALIGN_RIGHT:
                x = anchor.getWidth() - popupWidth;
                break;
            case HORIZONTAL_ALIGN_LEFT:
            default:
                break;
        }
        switch (vertGravity) {
            case VERTICAL_CENTER:
                y = -(anchor.getHeight() + popupHeight) / 2;
                break;
            case VERTICAL_ABOVE:
                y = -(anchor.getHeight() + popupHeight);
                break;
            case VERTICAL_BELOW:
            default:
                break;
        }
        popupWindow.showAsDropDown(anchor, x, y);
        applyDim(anchor);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }

    private static int measureSpec(int size, int available) {
        if (size >= 0) return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.EXACTLY);
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private void applyDim(View anchor) {
        clearDim();
        if (!backgroundDimEnable) return;
        ViewGroup target = dimView;
        if (target == null && anchor.getRootView() instanceof ViewGroup) target = (ViewGroup) anchor.getRootView();
        if (target == null) return;
        dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, target.getWidth(), target.getHeight());
        dim.setAlpha((int) (255 * dimValue));
        target.getOverlay().add(dim);
        dimmedView = target;
    }

    private void clearDim() {
        if (dimmedView != null) {
            dimmedView.getOverlay().remove(dim);
            dimmedView = null;
            dim = null;
        }
    }
}
