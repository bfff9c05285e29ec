/*
 * Displays the speed-test background offset so it can slide diagonally. The constructor reads the
 * drawable's bounds and the screen size, keeps the excess in delateX and delateY, and shifts the
 * image up by delateY. moveBgAnimation animates a shift from 0 to -delateX in x, mirrored in y, on
 * top of the current matrix, and resetBg undoes one full run. Two flags stop a run from starting
 * while another is going and make later calls reset first.
 */
package com.kevin.qjzh.smart.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.kevin.qjzh.smart.R;
import com.pelrovio.frame.utils.Tools;

public class NetSpeedBackgroundView extends ImageView {

    private int[] value = new int[2];

    public NetSpeedBackgroundView(Context context) {
        super(context);
        initView();
    }

    public NetSpeedBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        // displayValue is declared below but already exists here, because instance field
        // initializers run before the constructor body.
        getWidthHeight(value);
        getDisplay(displayValue);

        Matrix matrix = new Matrix(getImageMatrix());
        // With a 1500x2000 image on a 1080x1920 screen, delateX is 420 and delateY is 80, so the
        // image starts 80 pixels higher.
        delateX = value[0] - displayValue[0];
        delateY = value[1] - displayValue[1];
        matrix.postTranslate(0, -delateY);
        setImageMatrix(matrix);
    }

    private int delateX;
    private int delateY;

    private int[] displayValue = new int[2];

    private void getDisplay(int[] value) {
        DisplayMetrics displayMetrics = Tools.getDisplayMetrics(getContext());
        value[0] = displayMetrics.widthPixels;
        value[1] = displayMetrics.heightPixels;
    }


    private void getWidthHeight(int[] value) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the size is decoded, so no bitmap memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.bg_speedtest, options);
        value[0] = options.outWidth;
        value[1] = options.outHeight;
    }


    public boolean isAnimatior = false;
    private boolean isAnimatiorFinish = true;

    public void moveBgAnimation(int duration) {
        if (isAnimatiorFinish) {
            // The first call animates from the current matrix. Each later call first shifts by
            // (delateX, -delateX), rolling back a finished run before the next begins.
            if (isAnimatior) {
                resetBg();
            }
            this.clearAnimation();

            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -delateX);
            valueAnimator.addUpdateListener(new MyTransXAnimatorListener(getImageMatrix()));
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimatiorFinish = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimatiorFinish = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnimatiorFinish = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // A duration of 0 falls back to 500 ms.
            valueAnimator.setDuration(duration == 0 ? 500L : duration);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.start();
        }
        isAnimatior = true;
    }

    public void resetBg() {
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(delateX, -delateX);
        setImageMatrix(matrix);
    }

    private class MyTransXAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
        private Matrix mPrimaryMatrix;

        public MyTransXAnimatorListener(Matrix primaryMatrix) {
            // The starting matrix is copied once, and each frame builds on that copy rather than
            // on the previous frame, so offsets do not accumulate. At -420 the image sits 420
            // pixels left and 420 down from its start.
            mPrimaryMatrix = new Matrix(primaryMatrix);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

            {
                final int translateX = (int) animation.getAnimatedValue();
                final Matrix updateMatrix = new Matrix(mPrimaryMatrix);
                updateMatrix.postTranslate(translateX, -translateX);
                setImageMatrix(updateMatrix);
            }
        }
    }
}
