/*
 * Shows a titled ListView of ten default GridItemTest rows and opens PlayActivity when any row is
 * tapped. onCreateView inflates the layout, sets the title bar and then calls initView. initView
 * gives the adapter the same ArrayList it later fills, so adding items and calling
 * notifyDataSetChanged is how the rows appear.
 */
package com.kevin.qjzh.smart.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvario.kevin.adapter.GridItemTest;
import com.pelvario.kevin.adapter.LivingItemAdapter;
import com.pelvario.kevin.play.PlayActivity;
import com.kevin.qjzh.smart.R;

import java.util.ArrayList;

/**
 * 生活列表
 */
public class LivingListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private ListView listView = null;
    private LivingItemAdapter adapter = null;

    private ArrayList<GridItemTest> arraySource = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_living,container,false);
        setTitleBar(view);
        setTitle(R.string.livinig);
        navigateView.setNavigateBtnOnclick(null, null);

        initView(view);
        return view;
    }

    private void initView(View view){
        listView = (ListView) view.findViewById(R.id.listView);
        // The list must exist before the adapter, because the adapter is built on this same
        // instance that initTestData fills.
        arraySource = new ArrayList<>();
        adapter = new LivingItemAdapter(getActivity(),arraySource);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        initTestData();

    }

    private void initTestData(){

        // Adds ten default-constructed items, so the list always shows exactly ten rows.
        for (int i=0 ; i<10 ;i++){
            GridItemTest item = new GridItemTest();
            arraySource.add(item);

        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(getActivity(),PlayActivity.class);
        startActivity(intent);

    }
}
