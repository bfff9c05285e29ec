/*
 * Builds a full-screen focusable popup from pop_shop_home_2 that shows a store's image, title,
 * phone, opening time, address and description, along with player and order buttons. The
 * constructor inflates the layout and makes the close icon dismiss the popup. The other setters
 * work on the same contentView. Each text setter ignores null and leaves the current text in
 * place. The two button setters attach the caller's listeners, which do not dismiss the popup.
 */
package com.pelvario.kevin.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvario.kevin.play.R;

public class ShopHomePopView extends PopView {
	private View contentView;
	private ImageView storeImg;

	public ShopHomePopView(Context context, View popParent) {
		super(context, popParent);
		initView();
	}

	private void initView() {

		LayoutInflater lf = ((Activity) context).getLayoutInflater();

		lf = LayoutInflater.from(context);
		contentView = lf.inflate(R.layout.pop_shop_home_2, null);
		
		storeImg = (ImageView) contentView.findViewById(R.id.storeImg);

		pop = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		contentView.findViewById(R.id.closeImg).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
	}

	public void setPlayerClick(OnClickListener click) {
		contentView.findViewById(R.id.playerBtn).setOnClickListener(click);
	}

	public void setRightOrderOnclick(OnClickListener click) {
		contentView.findViewById(R.id.orderBtn).setOnClickListener(click);
	}

	/**
	 * A null phone keeps the current text instead of clearing it; pass an empty string to blank
	 * the field.
	 */
	public void setOrderPhoneTxt(String phone) {
		if (phone != null) {
			((TextView) contentView.findViewById(R.id.telPhoneTxt))
					.setText(phone);
		}
	}

	public void setOpenTimeTxt(String time) {

		if (time != null) {
			((TextView) contentView.findViewById(R.id.openTimeTxt))
					.setText(time);
		}
	}

	public void setAddressTxt(String address) {
		if (address != null) {
			((TextView) contentView.findViewById(R.id.addressTxt))
					.setText(address);
		}
	}

	public void setDexTxt(String des) {
		if (des != null) {
			((TextView) contentView.findViewById(R.id.desTxt))
					.setText(des);
		}
	}
	
	public void setTitleTxt(String titleTxt) {
		if (titleTxt != null) {
			((TextView) contentView.findViewById(R.id.textView4))
					.setText(titleTxt);
		}
	}
	
	/**
	 * Passing a null bitmap leaves the image view empty.
	 */
	public void setStoreImg(Bitmap bitmap) {
		storeImg.setImageBitmap(bitmap);
	}
	
	public ImageView getStoreImg() {
		return storeImg;
	}

}
