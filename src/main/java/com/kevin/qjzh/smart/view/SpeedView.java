/*
 * Fills a ruler image from the bottom up to show a percentage. init decodes the ruler, sets a
 * blank bitmap of the same size as the background, and stores a per-pixel restore table. In that
 * table, opaque ruler pixels become the topBarBg color and transparent ones become 0. setProgress
 * turns the old and new percentages into rows with getValue and repaints only the rows between
 * them. When rising, it paints opaque ruler pixels in color; when falling, it paints from the
 * restore table. mBackVolume remembers the last percentage.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.kevin.qjzh.smart.R;
import com.pelrovio.frame.app.KLog;

import java.util.Random;

/**
 * 按照线性的网速，更改颜色
 *
 */
public class SpeedView extends ImageView {

	Paint mPaint;
	Bitmap mBitmap, bitmap;
	int mBitmapWidth = 0;
	int mBitmapHeight = 0;
	/**
	 * Restore colors in row-major order; a pixel's index is y * mBitmapWidth + x.
	 */
	int[] mArrayColor = null;
	int mArrayColorLengh = 0;
	long startTime = 0;
	/**
	 * Last percentage drawn; it starts at 0, which means empty.
	 */
	int mBackVolume = 0;
	
	/**
	 * Fill color as ARGB; setColor changes it.
	 */
	private int color = 0xff00ff00;
	
	public SpeedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SpeedView(Context context) {
		super(context);
		init(context);
	}

	void init(Context context) {
		this.setBackgroundResource(R.drawable.pic1_speedtest_ruler);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		mBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pic1_speedtest_ruler);
		mBitmapWidth = mBitmap.getWidth();
		mBitmapHeight = mBitmap.getHeight();
		KLog.d("zll", "speed view width : "+mBitmap.getWidth()+"   height: "+mBitmap.getHeight());

		bitmap = Bitmap.createBitmap(mBitmapWidth, mBitmapHeight, Bitmap.Config.ARGB_8888);

		// Replaces the ruler background set above with the blank bitmap, which setProgress then
		// edits in place.
		this.setBackgroundDrawable(new BitmapDrawable(bitmap));

		mArrayColorLengh = mBitmapWidth * mBitmapHeight;
		mArrayColor = new int[mArrayColorLengh];
		int count = 0;
		for (int i = 0; i < mBitmapHeight; i++) {
			for (int j = 0; j < mBitmapWidth; j++) {
				int colortmp = mBitmap.getPixel(j, i);
				int color = 0;
				
				if(colortmp!= Color.TRANSPARENT) {
					// Transparent ruler pixels keep 0, so falling back paints them transparent.
					color =  getResources().getColor(R.color.topBarBg);
				}
				mArrayColor[count] = color;
				int red = Color.red(color);
				int green = Color.green(color);
				int blue = Color.blue(color);
				count++;
			}
		}
	}

	/**
	 * Example: botton 3 and top 7 give r % 5, which is 0..4, then +3, for a result of 3..7.
	 */
	int UtilRandom(int botton, int top) { // 产生botton,top的随机数
		Random rd = new Random();
		int r = Math.abs(rd.nextInt());
		r %= (top + 1 - botton);
		r += botton;
		return r;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		// Requesting another draw from inside onDraw keeps the view redrawing, so pixel edits made
		// by setProgress appear.
		invalidate();//触发 调用onDraw(Canvas canvas)
	}

	public void setColor(String color){
		// Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
		// on an unknown one.
		this.color = Color.parseColor(color);
	}

	public void setProgress(int speed){
		int count;
		boolean isAdd;
		int startY, endY;
		// Rows are always walked from the smaller y (higher percentage) toward the larger one.
		if(mBackVolume > speed){//退格
			isAdd = false;
			startY = getValue(mBackVolume);
			endY = getValue(speed);
			// Starts the restore-table index at the first pixel of row startY.
			count = startY * mBitmapWidth;
		}else{
			isAdd = true;
			startY = getValue(speed);
			endY = getValue(mBackVolume);
			count = startY * mBitmapWidth;
		}
		
		// Example with height 200: going from 30 to 50 repaints rows getValue(50)=100 through
		// getValue(30)-1=139.
		for (int i = startY; i < endY; i++) {
			for (int j = 0; j < mBitmapWidth; j++) {
				if(isAdd){
					int colortmp = mBitmap.getPixel(j, i);
					if(colortmp!= Color.TRANSPARENT)
						bitmap.setPixel(j, i, color);
				}else{//退格
					bitmap.setPixel(j, i, mArrayColor[count]);
				}
				count ++;
			}
		}
		
		mBackVolume = speed;
	}
	
	/**
	 * 根据百分比求所在图片这次的Y坐标
	 * @param speed 百分比
	 * @return 返回图片Y轴所在坐标
	 */
	public int getValue(int speed){
		// Expects 0..100: 0 maps to mBitmapHeight, so nothing is filled, and 100 maps to row 0.
		// Integer division means height 200 and 33 give 200 - 66 = 134.
		return mBitmapHeight - (mBitmapHeight * speed /100);
	}

}
