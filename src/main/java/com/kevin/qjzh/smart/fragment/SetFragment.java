/*
 * Builds a settings screen of three rows (question, feedback, about) and opens the matching
 * activity when a row is clicked. onCreateView inflates the layout, sets the title bar and finds
 * contentLayout. initView then fills arraySource and adds one SetItemView per entry, with this
 * fragment as each row's click listener. onSetItemClick maps the clicked position to a target
 * activity.
 */
package com.kevin.qjzh.smart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.kevin.qjzh.smart.AboutActivity;
import com.kevin.qjzh.smart.FeedbackActivity;
import com.kevin.qjzh.smart.QuestionAtivity;
import com.kevin.qjzh.smart.R;
import com.kevin.qjzh.smart.view.SetItem;
import com.kevin.qjzh.smart.view.SetItemView;
import com.pelrovio.frame.app.KLog;
import com.pelrovio.frame.utils.Until;

import java.util.ArrayList;

public class SetFragment extends BaseFragment implements SetItemView.onSetItemOnclickListener{

	/**
	 * Assigned in onCreateView from the freshly inflated view; initView adds rows to it, so it
	 * must be set before initView runs.
	 */
	private LinearLayout contentLayout = null;
	private ArrayList<SetItem> arraySource = null;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_set, container, false);

		setTitleBar(contentView);
		setTitle(R.string.set);
		navigateView.setNavigateBtnOnclick(null, null);
		contentLayout = (LinearLayout) contentView.findViewById(R.id.contentLayout);

		// Runs after contentLayout is found because it adds rows to it; each call builds rows into
		// the newly inflated layout, so re-creating the view does not duplicate rows.
		initView();

		Log.i("SetFragment", "onCreateView: SetFragment");
		return contentView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initView(){
		arraySource = new ArrayList<>();
		SetItem questionItem = new SetItem();

		questionItem.icon = R.drawable.ic_setting_question;
		questionItem.title = getString(R.string.questionSet);
		questionItem.message = "subMessage";
		arraySource.add(questionItem);

		SetItem feedbackItem = new SetItem();

		feedbackItem.icon = R.drawable.ic_setting_feedback;
		feedbackItem.title = getString(R.string.feedbackSet);
		feedbackItem.message = "subMessage";
		arraySource.add(feedbackItem);

		SetItem aboutItem = new SetItem();

		aboutItem.icon = R.drawable.ic_setting_about;
		aboutItem.title = getString(R.string.aboutSet);
		aboutItem.message = "subMessage";
		arraySource.add(aboutItem);

		// The index becomes each row's position through setItem and also picks its styling. Row 0
		// gets a top margin, row 2 gets top and bottom margins and row 1 gets none, and each row
		// gets its own setShowSp flags and setImageSp colors.
		int index = 0;
		for (SetItem item : arraySource) {
			SetItemView itemView = new SetItemView(getActivity());
			itemView.setItem(item, index);
			contentLayout.addView(itemView);
			if (index == 0){
                // The cast holds because addView on a LinearLayout gives a child without
                // parameters LinearLayout.LayoutParams, so this lookup must come after addView.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                params.setMargins(0, Until.dip2px(getActivity(), getActivity().getResources().getDimension(R.dimen.setTopMargin)), 0, 0);
				itemView.setShowSp(true, true);
				itemView.setImageSp(R.color.setHighlySpColor, R.color.setSpColor);
			}
			if (index == 1){
				itemView.setShowSp(false, true);
				itemView.setImageSp(R.color.setSpColor, R.color.setHighlySpColor);
			}
			if (index == 2){
				int margin = Until.dip2px(getActivity(), getActivity().getResources().getDimension(R.dimen.setTopMargin));
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
				params.setMargins(0, margin, 0, margin);
				itemView.setShowSp(true, true);
				itemView.setImageSp(R.color.setHighlySpColor, R.color.setHighlySpColor);
			}
			// Every row reports its clicks to onSetItemClick on this fragment.
			itemView.setItemOnclickListener = this;
			index++;
		}
	}

	@Override
	public void onSetItemClick(int position, SetItem item) {
		KLog.d("zll", "onSetItemClick position   : " + position + "    item : " + item.title);
		// Positions 0, 1 and 2 open the question, feedback and about activities, the order in
		// which initView adds those rows; any other position does nothing. Each start uses the
		// same right-in, left-out transition.
		if (position == 0){
			Intent intent = new Intent(getActivity(),QuestionAtivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		}else if (position == 1){
			Intent intent = new Intent(getActivity(),FeedbackActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		}else if(position == 2){
			Intent intent = new Intent(getActivity(),AboutActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
		}
	}
}
