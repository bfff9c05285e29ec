/*
 * Binds each store message to a card showing the store name, creation time, optional text, a round
 * cover picture, a like count and a three-column grid of gallery pictures. One item decoration
 * with 8 dp gaps is built in the constructor and shared by every card's inner grid. The like state
 * for each message is read from preferences under "store_like" plus its id. A card that is already
 * liked shows the filled icon and answers a tap with a notice; otherwise the tap goes to the
 * LikeClickListener given to setLikeClickListener.
 */
package com.kevin.qjzh.smart.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.app.ImageBean;
import com.evvovan.net.bean.NewPlanList;
import com.evvovan.recycleview.CommonRecyclerView;
import com.evvovan.recycleview.HeaderAndFooterAdapter;
import com.evvovan.recycleview.SCommonItemDecoration;
import com.evvovan.recycleview.ViewHolder;
import com.evvovan.utils.SPUtils;
import com.pelrovio.frame.utils.Tools;

import java.util.List;

public class TextShowAdapter extends HeaderAndFooterAdapter<NewPlanList.StoreMessageBean> {

    /**
     * Stays null until setLikeClickListener is called, and taps are ignored while it is null.
     */
    private LikeClickListener likeClickListener;
    private Activity mActivity;

    /**
     * Built once and added to every inner grid; onBindItemViewHolder removes it before adding it,
     * so a recycled grid never holds it twice.
     */
    private SCommonItemDecoration decor;

    public TextShowAdapter(Activity activity, List<NewPlanList.StoreMessageBean> textList) {
        super(textList);
        mActivity = activity;
        // Both gaps are 8 dp converted to pixels for this activity's screen density, and the props
        // go into the map under key 0.
        int verticalSpace = Tools.dip2px(mActivity, 8);
        int horizontalSpace = Tools.dip2px(mActivity, 8);
        SparseArray<SCommonItemDecoration.ItemDecorationProps> propsMap = new SparseArray<>();
        SCommonItemDecoration.ItemDecorationProps props = new SCommonItemDecoration.ItemDecorationProps(horizontalSpace, verticalSpace, false, false);
        propsMap.put(0, props);
        decor = new SCommonItemDecoration(propsMap);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent for layout params but does not attach the view, since the RecyclerView
        // attaches holder views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_show_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, final int position, final NewPlanList.StoreMessageBean item) {
        MyViewHolder myHolder = (MyViewHolder) holder;

        // A new picture adapter is made on every bind. Its image list gets one ImageBean per
        // gallery URL, and the loop is skipped when the gallery is null.
        final TextShowPicAdapter textShowPicAdapter = new TextShowPicAdapter(mActivity, item.getGallery());
        if (null != item.getGallery()) {
            for (String picUrl : item.getGallery()) {
                textShowPicAdapter.getImageBeanList().add(new ImageBean(picUrl));
            }
        }
        // A new three-column manager and adapter are set on each bind, so a recycled card drops
        // the pictures of the item it showed before.
        myHolder.commonRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Removing first stops the shared decoration from stacking on a recycled grid, which would
        // double the gaps.
        myHolder.commonRecyclerView.removeItemDecoration(decor);
        myHolder.commonRecyclerView.addItemDecoration(decor);
        myHolder.commonRecyclerView.setAdapter(textShowPicAdapter);
        myHolder.storeNameTxt.setText(item.getStore_name());
        myHolder.timeCreatedTxt.setText(item.getTime_created());
        // TextUtils.isEmpty covers both null and "", and hiding the view keeps a recycled card
        // from showing the last item's text.
        if (TextUtils.isEmpty(item.getContent())) {
            myHolder.contentTxt.setVisibility(View.GONE);
        } else {
            myHolder.contentTxt.setVisibility(View.VISIBLE);
            myHolder.contentTxt.setText(item.getContent());
        }
        Tools.loadCirclePic(mActivity, item.getCover(), myHolder.coverImg);
        // Reads false when nothing is stored for this message id.
        final Boolean isLike = (Boolean) SPUtils.get(mActivity.getApplicationContext(), "store_like" + item.getId(), false);
        if (isLike) {
            // After a like click the stored count is one behind, so it is shown plus one until
            // the next reload brings the server's count (a new item without the flag).
            if (item.isLikeCLick()){
                // For example, a stored like count of "12" is shown as "13".
                myHolder.likeTxt.setText(""+(Integer.valueOf(item.getLike())+1));
            }else {
                myHolder.likeTxt.setText(item.getLike());
            }
            myHolder.likeImg.setImageResource(R.mipmap.dianzan1);
        } else {
            myHolder.likeImg.setImageResource(R.mipmap.dianzan2);
            myHolder.likeTxt.setText(item.getLike());
        }
        // isLike is captured at bind time, so a tap acts on the state read when the card was
        // bound.
        myHolder.likeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("po", "onLikeClick: position = "+position);
                if (isLike) {
                    Toast.makeText(mActivity.getApplicationContext(), "您已经点赞过了", Toast.LENGTH_SHORT).show();
                } else {
                    if (likeClickListener != null) {
                        // The listener gets the position minus one: a tap on adapter position 3
                        // reports 2.
                        likeClickListener.onLikeClick(position-1);
                    }
                }
            }
        });
    }

    public void setLikeClickListener(LikeClickListener likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    /**
     * ButterKnife.bind fills its view fields in the constructor, and onBindItemViewHolder reads
     * them.
     */
    class MyViewHolder extends ViewHolder {
        @BindView(R.id.commonRecyclerView)
        CommonRecyclerView commonRecyclerView;
        @BindView(R.id.storeNameTxt)
        TextView storeNameTxt;
        @BindView(R.id.timeCreatedTxt)
        TextView timeCreatedTxt;
        @BindView(R.id.contentTxt)
        TextView contentTxt;
        @BindView(R.id.likeImg)
        ImageView likeImg;
        @BindView(R.id.likeTxt)
        TextView likeTxt;
        @BindView(R.id.coverImg)
        ImageView coverImg;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Told the position of a card whose like icon was tapped while it was not yet liked.
     */
    public interface LikeClickListener {
        void onLikeClick(int position);
    }
}
