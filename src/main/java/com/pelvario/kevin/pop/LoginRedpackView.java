/*
 * Builds a full-screen popup from login_redpack that reports a red packet amount with two note
 * lines and a label. The constructor caches the views and makes the close icon dismiss the popup.
 * The caller then fills the popup with setIsWeixinPop or setNotWeixinPop before showing it through
 * PopView. Both setters put the amount into the money view and pass each note through
 * StringFormatUtil with "*" as the marked part. They differ only in the wording of the notes.
 */
package com.pelvario.kevin.pop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvario.kevin.play.R;
import com.pelvario.kevin.utils.StringFormatUtil;
import com.evvovan.utils.SPUtils;

public class LoginRedpackView extends PopView {
	
	private ImageView closeImg;
	private TextView setTextView1;
	private TextView setTextView2;
	private TextView redpackLabel;
	private View contentView;
	private TextView  moneyTextView;
	
	public LoginRedpackView(Context context, View popParent) {
		super(context, popParent);
		initView();
		
	}
	
	private void initView() {
		
		LayoutInflater lf = ((Activity) context).getLayoutInflater();
		
		lf = LayoutInflater.from(context);
		contentView = lf.inflate(R.layout.login_redpack, null);
		
		closeImg = (ImageView) contentView.findViewById(R.id.closeImg);
		setTextView1 = (TextView) contentView.findViewById(R.id.setTextView1);
		setTextView2 = (TextView) contentView.findViewById(R.id.setTextView2);
		redpackLabel = (TextView) contentView.findViewById(R.id.redpackLabel);
		moneyTextView = (TextView) contentView.findViewById(R.id.money);
		
		
		pop = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		
		closeImg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	/**
	 * The money string is shown exactly as given, so the caller handles any formatting such as
	 * decimals or a currency sign.
	 */
	public void setIsWeixinPop (String money) {
		moneyTextView.setText(money);
		
		String text1 = "* 已发送到您绑定的手机号中，可在微信公众号“乐购街”中查看。";
		StringFormatUtil spanStr1 = new StringFormatUtil(context, text1, "*", R.color.redPackSuccessColor).fillColor();
		setTextView1.setText(spanStr1.getResult());
		
		String text2 = "* 如有疑问请撩“乐购街”客服";
		StringFormatUtil spanStr2 = new StringFormatUtil(context, text2, "*", R.color.redPackSuccessColor).fillColor();
		setTextView2.setText(spanStr2.getResult());

		
		// When the stored article_ui flag is true, the label switches to the continue-reading
		// wording. When it is false, the label keeps whatever text it already has.
		Boolean isArticleUi = (Boolean) SPUtils.get(context, "article_ui", false);

		if (isArticleUi) {
			redpackLabel.setText("继续阅读文章抢红包吧！");
		}
	}
	
	public void setNotWeixinPop (String money) {
		moneyTextView.setText(money);
		
		String text1 = "* 请关注我们微信公众号“乐购街”在聊天输入框中输入您的手机号码绑定提现吧！";
		StringFormatUtil spanStr1 = new StringFormatUtil(context, text1, "*", R.color.redPackSuccessColor).fillColor();
		setTextView1.setText(spanStr1.getResult());
		
		String text2 = "* 您要是24小时之内未领取，红包即将失效哦！";
		StringFormatUtil spanStr2 = new StringFormatUtil(context, text2, "*", R.color.redPackSuccessColor).fillColor();
		setTextView2.setText(spanStr2.getResult());
		
		// Same label rule as setIsWeixinPop, and the flag is read again on every call.
		Boolean isArticleUi = (Boolean) SPUtils.get(context, "article_ui", false);
		
		if (isArticleUi) {
			redpackLabel.setText("继续阅读文章抢红包吧！");
		}
	}

}
