/*
 * Shows a list of Questions.DataBean items, each row with nickname, creation time, question text
 * and, when present, the answer. Rows are recycled through a ViewHolder kept in the view's tag,
 * and getView rewrites every field for the item at its position. setDataList swaps the backing
 * list by reference.
 */
package com.kevin.qjzh.smart.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kevin.qjzh.smart.R;
import com.evvovan.net.bean.Questions;

import java.util.List;

public class ArticleConsultAdapter extends BaseAdapter {
    private Context mContext;
    private List<Questions.DataBean> myList;
    private LayoutInflater mInflater;

    public ArticleConsultAdapter(Context mContext, List<Questions.DataBean> myList) {
        this.myList = myList;
        this.mContext = mContext;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list without notifying; call notifyDataSetChanged afterward so getCount and
     * getView see the new data.
     */
    public void setDataList(List<Questions.DataBean> myList) {
        this.myList = myList;
    }

    @Override
    public int getCount() {
        // Reads the list directly, so a null list passed to the constructor or to setDataList
        // throws once the widget asks for the count.
        return myList.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives back the boxed position rather than the DataBean; take the bean from the list by
        // this index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        Questions.DataBean dataBean = myList.get(position);

        // On first use of a row slot, article_consult_item is inflated, a holder bound and the
        // view tagged; later calls for a recycled view reuse that tag.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.article_consult_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Nickname, time and question are always overwritten, since a recycled row carries the
        // previous question's values.
        viewHolder.displayNameText.setText(dataBean.getNickname());
        viewHolder.timeCreatedText.setText(dataBean.getTime_created());
        viewHolder.questionText.setText(dataBean.getContent());
        // The answer label and text are visible only when the answer is non-empty; a recycled row
        // of an answered question hides them again.
        if(!TextUtils.isEmpty(dataBean.getAnswer())){
            viewHolder.answerLable.setVisibility(View.VISIBLE);
            viewHolder.answerText.setVisibility(View.VISIBLE);
            viewHolder.answerText.setText(dataBean.getAnswer());
        }else{
            viewHolder.answerLable.setVisibility(View.GONE);
            viewHolder.answerText.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.headPortraitImg)
        ImageView headPortraitImg;
        @BindView(R.id.displayNameText)
        TextView displayNameText;
        @BindView(R.id.timeCreatedText)
        TextView timeCreatedText;
        @BindView(R.id.questionText)
        TextView questionText;
        @BindView(R.id.answerText)
        TextView answerText;
        @BindView(R.id.answerLable)
        TextView answerLable;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
