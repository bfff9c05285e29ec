/*
 * Feeds a list of LiveMessageItem rows, inflating live_message_list_item for each row. A plain
 * message shows as one line with the sender name highlighted by a rounded background span, which
 * takes a different color when isNickNameMe is set. A red-packet message shows the name in a
 * separate badge TextView and colors the amount between "抢到" and "元" through StringFormatUtil. Any
 * other type gets no text set.
 */
package com.pelvario.kevin.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvario.kevin.play.R;
import com.pelvario.kevin.utils.StringFormatUtil;
import com.evvovan.utils.RadiusBackgroundSpan;
import com.pelrovio.frame.utils.Tools;

import java.util.List;

public class LiveMessageAdapter extends BaseAdapter {

	private Context context;
	private List<LiveMessageItem> arraySource;
	private LayoutInflater factory;

	public LiveMessageAdapter(Context context, List<LiveMessageItem> arraySource) {
		this.context = context;
		this.arraySource = arraySource;
		factory = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return arraySource.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the LiveMessageItem, so callers must index the list
		// themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Because item starts as null, each call inflates a fresh row and tags it with a new
		// holder.
		ItemView item=null;
		if(item==null){	
			convertView = factory.inflate(R.layout.live_message_list_item, null);
            item = new ItemView();
            item.text = (TextView)convertView.findViewById(R.id.messageTxt);
            item.userTxt = (TextView)convertView.findViewById(R.id.userTxt);
            convertView.setTag(item);
		}else {
			item = (ItemView)convertView.getTag();		 				 		
		}
		if (arraySource.get(position).type == LiveMessageItem.TYPE_MESSAGE){
			item.userTxt.setVisibility(View.GONE);
			String name = arraySource.get(position).name;
			String outStr = "";
			String total = "";//此即为UI界面上需要展示的全部内容
			// A name longer than 10 characters is cut to its first 7 plus "...", so a 12-character
			// name is shown as 10 characters.
			if(name.length() > 10 )
			{
				String newName = name.substring(0,7);
				//进行改变
				newName += "...";
				outStr = name.replace(name,newName);
				total = outStr + " " + arraySource.get(position).message;
			} 
			else
			{
				total = arraySource.get(position).name + " " + arraySource.get(position).message;
			}
			SpannableString spanString = new SpannableString(total);  
			int spanStart=0, spanEnd=0;
			// total always begins with the shown name, so the span starts at index 0.
			spanStart =total.indexOf(name.length() > 10 ? outStr : name);
			// For "Alice" the sum 5 + 0 is not above 10, so the span ends at 5; for a 12-character
			// name it ends at outStr.length(), which is 10.
			spanEnd = name.length() + spanStart > 10 ? outStr.length() : name.length();
			spanString.setSpan(new RadiusBackgroundSpan(arraySource.get(position).isNickNameMe ? context.getResources().getColor(R.color.redPackGetColor) : context.getResources().getColor(R.color.userNameColor), Tools.dip2px(context, 3.0F)),  spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			item.text.setText(spanString);  
		}else if (arraySource.get(position).type == LiveMessageItem.TYPE_REDPACK){
			item.userTxt.setVisibility(View.VISIBLE);
			item.userTxt.setBackgroundResource(R.drawable.message_user_luck_body);
			item.userTxt.setTextColor(context.getResources().getColor(R.color.dizhiColor));
			String spanStr = arraySource.get(position).message;
			// For "A抢到1.5元" this yields "1.5"; if the message lacks either marker, or "元" comes
			// before "抢到", substring throws.
			spanStr = spanStr.substring(spanStr.indexOf("抢到") +2 , spanStr.lastIndexOf("元"));
			StringFormatUtil highlightedTxt = new StringFormatUtil(context, arraySource.get(position).message,spanStr, R.color.redPackRedColor).fillColor();
			item.text.setText(highlightedTxt.getResult());
			item.userTxt.setText(arraySource.get(position).name);
		}
		
		return convertView;
	}

	public class ItemView {
		public TextView text;
		public TextView userTxt;
	}

}
