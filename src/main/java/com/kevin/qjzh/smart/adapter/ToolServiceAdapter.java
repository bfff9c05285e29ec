/*
 * Backs a ListView that shows a chat-style conversation, where each WifiToolsContentParam row
 * appears as a left message, a right (sent) message or a centred time line, depending on
 * getIsShow. getView inflates or recycles a row through the ItemView holder, shows one of the
 * three layouts and then calls setParamValue to fill it. On right rows, refreshImg shows the send
 * state: it spins while sending and shows a resend icon when sending failed. The message body is
 * text, an image, or an image with an address caption. Images come from the ImageLoader singleton
 * using the shared rounded options. updateView changes the indicator of a row already on screen,
 * and tapping resend spins the icon and reports the row to listener.
 */
package com.kevin.qjzh.smart.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kevin.qjzh.smart.R;
import com.kevin.sqlite.database.WifiToolsContentParam;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.pelrovio.frame.app.KLog;
import com.pelrovio.frame.utils.Until;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ToolServiceAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Only the reference is stored, so changes the owner makes to this list appear after
	 * notifyDataSetChanged.
	 */
	private ArrayList<WifiToolsContentParam> arraySource = null;
	private LayoutInflater factory;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * A Handler built with no arguments is bound to the looper of the thread that constructs the
     * adapter, normally the UI thread, so the delayed width change below runs there.
     */
    private Handler handler = new Handler();
    
	/**
	 * Shared by every image row; the stub, empty-URI and failure images are the same wifi circle,
	 * and results are cached in memory and on disc.
	 */
	DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类
	/**
	 * Called when a failed row's resend icon is tapped, with that row's position, true, and its
	 * holder.
	 */
	public interface OnToolServiceListener {
		void onToolServiceRefresh(int position,boolean isRefresh,ItemView itemView);
	}
	
	/**
	 * Public and may stay null; OnRefreshOnclick checks it before calling.
	 */
	public OnToolServiceListener listener;
	public ToolServiceAdapter(Context context,ArrayList<WifiToolsContentParam> arraySource ){
		this.context = context;
		factory = LayoutInflater.from(this.context);
		this.arraySource  = arraySource ;
		
		// 使用DisplayImageOption.Builder()创建DisplayImageOptions
	 options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic1_wifi_circle) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.ic1_wifi_circle) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.ic1_wifi_circle) // 设置图片加载或解码过程中发生错误显示的图片
				 .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				 .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
				 .displayer(new RoundedBitmapDisplayer(10))// 设置成圆角图片
				.build(); // 构建完成

	}
	
	@Override
	public int getCount() {
		return arraySource.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the param object, so callers must index the data list
		// themselves.
		return position;}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemView itemView;
		// A new row is inflated and its views are looked up once; a recycled row gets its holder
		// back from the tag set here.
		if (convertView == null) {
			convertView = factory.inflate(R.layout.tool_service_item, null);
			itemView = new ItemView();
			itemView.leftLayout = (LinearLayout) convertView.findViewById(R.id.layoutLeft);
			itemView.rightLayout = (LinearLayout) convertView.findViewById(R.id.layoutRight);
			itemView.timeLayout = (LinearLayout) convertView.findViewById(R.id.layoutTime);
			//前台display 的内容
			itemView.leftMessageTxt = (TextView) convertView.findViewById(R.id.leftMessageTxt);
			itemView.leftIcon = (ImageView) convertView.findViewById(R.id.iconLeft);
			
			itemView.rightIcon = (ImageView) convertView.findViewById(R.id.iconRight);
			itemView.rightMessageTxt = (TextView) convertView.findViewById(R.id.rightMessageTxt);
			itemView.refreshImg = (ImageView) convertView.findViewById(R.id.sendProgressImg);
			itemView.rightMesageImg = (ImageView) convertView.findViewById(R.id.rightMesageImg);
			itemView.addressTxt = (TextView) convertView.findViewById(R.id.addressTxt);
			itemView.timeTxt = (TextView) convertView.findViewById(R.id.toolServiceTimeTxt);
			convertView.setTag(itemView);
		}else {
			itemView = (ItemView) convertView.getTag();
		}
		if (arraySource != null && arraySource.size() != 0) {

			WifiToolsContentParam param = arraySource.get(position);
			// Exactly one of the three layouts is made visible. If getIsShow matches none of them,
			// the row keeps the visibility left over from its previous use.
			if (param.getIsShow() == WifiToolsContentParam.ShowFuction.Left) {
				itemView.leftLayout.setVisibility(View.VISIBLE);
				itemView.rightLayout.setVisibility(View.GONE);
				itemView.timeLayout.setVisibility(View.GONE);
			}else if (param.getIsShow() == WifiToolsContentParam.ShowFuction.Right) {
				itemView.leftLayout.setVisibility(View.GONE);
				itemView.rightLayout.setVisibility(View.VISIBLE);
				itemView.timeLayout.setVisibility(View.GONE);
			}else if (param.getIsShow() == WifiToolsContentParam.ShowFuction.Center) {
				itemView.leftLayout.setVisibility(View.GONE);
				itemView.rightLayout.setVisibility(View.GONE);
				itemView.timeLayout.setVisibility(View.VISIBLE);
			}
			setParamValue(param, itemView,position);
		}
		return convertView;
	}

	/**
	 * Fills the content of the layout chosen in getView; position is captured for the resend
	 * click.
	 */
	private void setParamValue(WifiToolsContentParam param, final ItemView itemView,final int position) {
		if (param.getIsShow() == WifiToolsContentParam.ShowFuction.Left) {
			itemView.leftMessageTxt.setText(param.getCustomServiceMessage());
		}else if (param.getIsShow() == WifiToolsContentParam.ShowFuction.Right) {
			
			// All optional parts of the right layout are hidden first, because a recycled row may
			// still show another message type; each type branch then reveals only its own views.
			itemView.rightMesageImg.setVisibility(View.GONE);
			 itemView.addressTxt.setVisibility(View.GONE);
			itemView.rightMessageTxt.setVisibility(View.GONE);
			
			// The send state must be non-null, since equals is called on it. "sendDown" stops the
			// spin and hides the indicator.
			if(param.getSendMessageState().equals("sendDown")){
				itemView.refreshImg.clearAnimation();
				itemView.refreshImg.setVisibility(View.GONE);
			}else if(param.getSendMessageState().equals("sending")){
				 itemView.refreshImg.setVisibility(View.VISIBLE);
				// A recycled failed row's resend listener would resend its old message.
				itemView.refreshImg.setOnClickListener(null);
				startAnimi(itemView);
			}else if(param.getSendMessageState().equals("sendFailed")){
				itemView.refreshImg.setVisibility(View.VISIBLE);
				itemView.refreshImg.clearAnimation();
				itemView.refreshImg.setImageResource(R.drawable.icon_assistant_resend);
				// A fresh listener is bound each time the row is filled, so after recycling it
				// carries the current position.
				itemView.refreshImg.setOnClickListener(new OnRefreshOnclick(position, itemView));
				
			}
			// Message type "0" shows text, "1" shows an image and "2" shows an image with an
			// address caption under it.
			if(param.getMessage_type().equals("0")){
				itemView.rightMessageTxt.setText(param.getCustomMessage());
				itemView.rightMessageTxt.setVisibility(View.VISIBLE);
				
			}else if(param.getMessage_type().equals("1")){
				itemView.rightMesageImg.setVisibility(View.VISIBLE);
				 ImageLoader.getInstance().displayImage(param.getImageSrc(), itemView.rightMesageImg, options, null);
			}else if(param.getMessage_type().equals("2")){
				itemView.rightMesageImg.setVisibility(View.VISIBLE);
				itemView.addressTxt.setVisibility(View.VISIBLE);
				itemView.addressTxt.setText(param.getAddrress());
				 ImageLoader.getInstance().displayImage(param.getImageSrc(), itemView.rightMesageImg, options, null);
				 Until.dip2px(context, 160);
				Until.dip2px(context, 90);
				
				// 设置控件宽度
				 handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemView.addressTxt.getLayoutParams();
						layoutParams.width = itemView.rightMesageImg.getMeasuredWidth();
						
						itemView.addressTxt.setLayoutParams(layoutParams);
					}
				}, 100);
			}
		}else if (param.getIsShow() == WifiToolsContentParam.ShowFuction.Center) {
			itemView.timeTxt.setText(param.getMessageTime());
		}
		
	}
	
	//根据显示数据的位置中获取到当前view ，进行刷新发送
	public  void updateView(ListView view, int position,String state) {
        // The ListView child index is the data position minus the first visible position; for
        // example, with position 7 and first visible 5, the code reads child 2.
        int visiblePosition = view.getFirstVisiblePosition();
        View v = view.getChildAt(position - visiblePosition);
        // 该项不在可见范围内时没有对应的view
        if (v == null) {
        	return;
        }
        // Only the on-screen indicator changes; the param's stored state is not touched, so the
        // next getView draws from whatever state the data list holds. No click listener is set
        // here.
        ItemView viewHolder = (ItemView) v.getTag();
        if(viewHolder != null){
        	KLog.d("zll", "处理返回的数据 state : "+state);
        	if(state.equals("sending")){
        		viewHolder.refreshImg.setVisibility(View.VISIBLE);
        		
        	}else if(state.equals("sendDown")){
        		viewHolder.refreshImg.clearAnimation();
        		viewHolder.refreshImg.setVisibility(View.GONE);
        		KLog.d("zll", "处理返回的数据 state : "+viewHolder.rightMessageTxt.getText().toString());
        		
        	}else if(state.equals("sendFailed")){
        		viewHolder.refreshImg.setVisibility(View.VISIBLE);
        		viewHolder.refreshImg.clearAnimation();
        		viewHolder.refreshImg.setImageResource(R.drawable.icon_assistant_resend);
        	}
        }
       
}

	/**
	 * Holder kept as the row's tag so recycled rows skip findViewById.
	 */
	public class ItemView{
		    public ImageView rightMesageImg;
		    //right 显示的数据
	        public LinearLayout rightLayout;
	        public ImageView rightIcon;
	        public TextView rightMessageTxt;
	        public ImageView refreshImg;
	        //left 显示的数据
	        public TextView leftMessageTxt;
	        public ImageView leftIcon;
	        public LinearLayout leftLayout;
	        //Center
	        public TextView addressTxt;
	        public TextView timeTxt;
	        public LinearLayout timeLayout;
	}
	//第一次加载图片的动画
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so it is shared by every adapter instance and grows by one entry per new URI for
         * the life of the process.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // The 500 ms fade runs only the first time a URI is shown; later loads of the same
                // URI appear at once.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
	
	//刷新控件的点击事件
	private class OnRefreshOnclick implements android.view.View.OnClickListener{
		int position = 0;
		 ItemView itemView ;
		public OnRefreshOnclick(int position,ItemView itemView){
			this.position = position;
			this.itemView = itemView;
		}
		@Override
		public void onClick(View v) {
			// The spin starts before the listener is notified, so the row shows sending even if no
			// listener is set.
			startAnimi(itemView);
			if (listener != null) {
				listener.onToolServiceRefresh(position, true,itemView);
			}
		}
		
	}

 /**
  * Swaps in the sending icon and spins it without end, one turn every 2 seconds at a constant
  * speed; only clearAnimation in the "sendDown" or "sendFailed" paths stops it.
  */
 private void startAnimi(ItemView itemView){
	 itemView.refreshImg.setImageResource(R.drawable.icon_assistant_sending);
	 final RotateAnimation	animation;
	 // Pivot values of 0.5 relative to the view itself put the rotation centre in the middle of
	 // the icon.
	 animation	= new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	 animation.setInterpolator(new LinearInterpolator());
	 animation.setRepeatCount(Animation.INFINITE);
	 animation.setDuration(2000);
	 itemView.refreshImg.startAnimation(animation);
 }

}
