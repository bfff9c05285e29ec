/*
 * Builds a full-screen focusable popup from the pop_anchor_home2 layout, which holds a store
 * image, a text input, a close icon and an OK button. The constructor inflates the layout and
 * creates the popup, so the setters work right after construction; showing it is left to the
 * PopView methods. The close icon dismisses the popup. The OK button does nothing until
 * setChangeAnchorClick gives it a listener, and that listener can read the typed text through
 * getPassword.
 */
package com.pelvario.kevin.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pelvario.kevin.play.R;

public class ChangeAnchorPopView extends PopView {

	private EditText inputEdt = null;
	private ImageView storeImg;
	private View contentView;

	public ChangeAnchorPopView(Context context, View popParent) {
		super(context, popParent);
		initView();
	}

	private void initView() {

		LayoutInflater lf = ((Activity) context).getLayoutInflater();

		lf = LayoutInflater.from(context);
		contentView = lf.inflate(R.layout.pop_anchor_home2, null);

		storeImg = (ImageView) contentView.findViewById(R.id.storeImg);

		pop = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		inputEdt = (EditText) contentView.findViewById(R.id.inputEdt);

		contentView.findViewById(R.id.closeImg).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
	}

	public void setChangeAnchorClick(OnClickListener onclick) {
		contentView.findViewById(R.id.okBtn).setOnClickListener(onclick);
	}

	/**
	 * Reads the field at call time, so it returns an empty string if nothing was typed.
	 */
	public String getPassword() {
		return inputEdt.getText().toString();
	}
	
	public void setStoreImg(Bitmap bitmap) {
		storeImg.setImageBitmap(bitmap);
	}
	
	public ImageView getStoreImg() {
		return storeImg;
	}

}
