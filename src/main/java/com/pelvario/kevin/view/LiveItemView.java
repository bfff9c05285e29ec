/*
 * Builds the message page of the live screen: an inflated layout with a message list and four text
 * lines for announcement, address, notice and new notice. Messages are appended through
 * addItemData, which adds to a backing list and refreshes the adapter, and scrollListViewToBottom
 * moves the selection to the last entry. The text lines are handed out through getters so an
 * owning view can set them.
 */
package com.pelvario.kevin.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvario.kevin.adapter.LiveMessageAdapter;
import com.pelvario.kevin.adapter.LiveMessageItem;
import com.pelvario.kevin.play.R;
import com.pelrovio.frame.app.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 直播item
 */
public class LiveItemView extends BaseLayout {

    private ListView listView = null;
    private LiveMessageAdapter adapter = null;
    private TextView announcementTxt;   //公告
    private TextView addressTxt;    //地址
    private TextView noticeTxt; //通知
    private TextView newNoticeTxt;  //新通知
    /**
     * Backing list for the message adapter. It starts empty and only grows, since no method here
     * removes items.
     */
    private List<LiveMessageItem> arraySource = null;   //数据列表源


    public LiveItemView(Context context) {
        super(context);
        initView();
    }
    public LiveItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view and
     * findViewById can locate them directly afterwards.
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.live_item_view,this,true);
        listView = (ListView)findViewById(R.id.list);
        announcementTxt = (TextView)findViewById(R.id.announcementTxt);
        addressTxt = (TextView)findViewById(R.id.addressTxt);
        noticeTxt = (TextView)findViewById(R.id.noticeTxt);
        newNoticeTxt =  (TextView)findViewById(R.id.newNoticeTxt);
        arraySource = new ArrayList<>();
        adapter = new LiveMessageAdapter(getContext(),arraySource);
        listView.setAdapter(adapter);
        KLog.d("zll","adapter size : " + arraySource.size());
    }
    public TextView getAnnouncementTextView() {
        return announcementTxt;
    }
    public TextView getAddressTextView() {
        return addressTxt;
    }
    public TextView getNoticeTextView() {
        return noticeTxt;
    }
    public TextView getNewNoticeTextView() {
        return newNoticeTxt;
    }

    private void testList(){
        for(int index = 0;index < 10;index++){
            LiveMessageItem item = new LiveMessageItem();
            item.type = LiveMessageItem.TYPE_MESSAGE;
            item.name = "测试";
            item.message = "暂无数据 ";
            arraySource.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     *  滚动到最底部 view.post
     */
    public void scrollListViewToBottom(){
        // Posting defers the scroll until the list has handled the pending data change, so the
        // last index matches the new count; with three items it selects index 2.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(adapter.getCount() - 1);
            }
        });
    }

    /**
     * 添加信息
     * @param itemData  bean
     */
    public void addItemData(LiveMessageItem itemData){
        // Without the notify call after appending, the list would keep showing the old rows.
        arraySource.add(itemData);
        adapter.notifyDataSetChanged();
    }
}
