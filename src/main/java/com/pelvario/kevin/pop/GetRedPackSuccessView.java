/*
 * Shows a full-screen result popup for a red packet attempt, inflated from get_redpack_success.
 * The constructor looks up the avatar image and the tip text views and makes the close icon
 * dismiss the popup. The caller then uses one of the three setters to fill the texts before
 * showing the popup through PopView. setNotGetRedPack switches to a failure image and a colored
 * tip. The other two setters fill the message line with text that contains the phone number and
 * pass it through StringFormatUtil.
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

public class GetRedPackSuccessView extends PopView {

	private View contentView = null;
	private TextView textTipTxt;
	private ImageView touXiangImg;

	public GetRedPackSuccessView(Context context, View popParent) {
		super(context, popParent);
		initView();
	}

	private void initView() {

		LayoutInflater lf = ((Activity) context).getLayoutInflater();

		lf = LayoutInflater.from(context);
		contentView = lf.inflate(R.layout.get_redpack_success, null);

		touXiangImg = (ImageView) contentView.findViewById(R.id.imageView5);
		textTipTxt = (TextView) contentView.findViewById(R.id.textView14);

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
	
	/**
	 * The message wording depends on the stored article_ui flag, read with false as the default.
	 * True gives the continue-reading-articles text and false gives the continue-watching-live
	 * text.
	 */
	public void setNotGetRedPack(String tip) {
		touXiangImg.setImageResource(R.drawable.shibai);
		textTipTxt.setText(tip);
		textTipTxt.setTextColor(context.getResources().getColor(R.color.redPackTipColor));
		
		Boolean isArticleUi = (Boolean) SPUtils.get(context, "article_ui", false);
		
		if (isArticleUi) {
			((TextView)contentView.findViewById(R.id.textView18)).setText("您可以继续阅读文章，我们还会不断的发红包！");
		} else {
			((TextView)contentView.findViewById(R.id.textView18)).setText("您可以继续看直播，我们还会不断的发红包！");
		}
		
		// In the failure state only the image, the tip and the message line remain. These three
		// text views are set to GONE, so they also take up no layout space.
		contentView.findViewById(R.id.textView15).setVisibility(View.GONE);
		contentView.findViewById(R.id.textView19).setVisibility(View.GONE);
		contentView.findViewById(R.id.textView17).setVisibility(View.GONE);
		
	}
	
	public void setIsWeiXinText(String phone) {
		String content = "已发送到您绑定的手机号" + phone + "中，可以微信公众号“乐购街”中查看";
		StringFormatUtil spanStr = new StringFormatUtil(context, content, phone, R.color.redPackGetColor).fillColor();
		((TextView)contentView.findViewById(R.id.textView18)).setText(spanStr.getResult());
	}
	
	/**
	 * Sets the phone message and the 24-hour expiry notice, and removes textView15 from the
	 * layout.
	 */
	public void setIsUserText(String phone) {
		String content = "请关注我们微信公众号“乐购街”在聊天输入框中输入您的手机号码"+phone+"绑定提现吧！";
		StringFormatUtil spanStr = new StringFormatUtil(context, content, phone, R.color.redPackGetColor).fillColor();
		((TextView)contentView.findViewById(R.id.textView18)).setText(spanStr.getResult());
		((TextView)contentView.findViewById(R.id.textView19)).setText("您要是24小时之内未领取,红包却将失效哦!");
		contentView.findViewById(R.id.textView15).setVisibility(View.GONE);
	}

}
