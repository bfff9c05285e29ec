/*
 * Shows a bottom-anchored share sheet: a grid of six share targets inside an outer layout that
 * dismisses the popup when tapped. initView inflates pop_share_view, fills the item list through
 * initData and binds it to the grid with ShareAdapter. It then creates a focusable popup that is
 * full width and as tall as its content, and show places it at the bottom through setPopDownView.
 * A tap on the grid reaches the delegate with the item position.
 */
package com.pelvario.kevin.pop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pelvario.kevin.adapter.ShareAdapter;
import com.pelvario.kevin.adapter.ShareItem;
import com.pelvario.kevin.play.R;

import java.util.ArrayList;

public class SharePopView extends PopView {

	/**
	 * These are the grid positions the delegate receives. They match only as long as initData adds
	 * the items in this same order.
	 */
	public static final int SHARE_CONNECT = 0;
	public static final int SHARE_WEIBO = 1;
	public static final int SHARE_WEIXIN = 2;
	public static final int SHARE_FRIEND_CIRCLE = 3;
	public static final int SHARE_QQ = 4;
	public static final int SHARE_QQ_ZONE = 5;

	private RelativeLayout popLayout = null;
	private GridView gridView = null;
	private ShareAdapter adapter = null;
	private ArrayList<ShareItem> arrraySource = null;

	public SharePopView(Context context, View popParent) {
		super(context, popParent);
		initView();
	}

	private void initView() {

		LayoutInflater lf = ((Activity) context).getLayoutInflater();
		lf = LayoutInflater.from(context);
		View contentView = lf.inflate(R.layout.pop_share_view, null);

		popLayout = (RelativeLayout) contentView.findViewById(R.id.popLayout);

		popLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});

		gridView = (GridView) contentView.findViewById(R.id.gridView);

		arrraySource = new ArrayList<ShareItem>();

		initData();

		// The list is filled before the adapter is built from it.
		adapter = new ShareAdapter(context, arrraySource);

		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// With no delegate set, a tap does nothing. The grid tap never dismisses the popup
				// itself, so the delegate calls dismiss when it has handled the choice.
				if (delegate != null) {
					delegate.onSharePopViewItemClick(SharePopView.this, position);
				}
			}
		});

		pop = new PopupWindow(contentView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
	}

	public void show() {
		setPopDownView();
	}

	private void initData() {
		// 添加分享的数据源
		arrraySource.add(new ShareItem(R.drawable.lianjie, R.string.lianjie));
		arrraySource.add(new ShareItem(R.drawable.weibo, R.string.weibo));
		arrraySource.add(new ShareItem(R.drawable.weixin, R.string.weChat));
		arrraySource.add(new ShareItem(R.drawable.pengyouquan,
				R.string.friendCirle));
		arrraySource.add(new ShareItem(R.drawable.qq, R.string.qqShare));
		arrraySource.add(new ShareItem(R.drawable.kongjian, R.string.qqSpace));
	}

	public interface OnSharePopViewDelegate {

		void onSharePopViewItemClick(SharePopView sharePopView, int indexPosition);

	}

	private OnSharePopViewDelegate delegate = null;

	public OnSharePopViewDelegate getDelegate() {
		return delegate;
	}

	public void setDelegate(OnSharePopViewDelegate delegate) {
		this.delegate = delegate;
	}

}
