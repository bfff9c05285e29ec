/*
 * Full-screen chooser popup that opens a PlanItem's location in an installed map app. Tapping the
 * Gaode or Baidu entry checks that the app's package is installed and shows a toast if it is not.
 * Otherwise it starts an activity from an intent URI built from the item's coordinates, title and
 * address. The popup then closes whatever the outcome. The constructor builds the window, and
 * setPopView shows it at the bottom of the parent's window.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.kevin.qjzh.smart.R;
import com.evvovan.net.bean.PlanItem;
import com.pelrovio.frame.utils.Tools;

import java.net.URISyntaxException;

public class SelectMapPopView implements View.OnClickListener {
    private TextView gaodeMapText;
    private TextView baiduMapText;
    private TextView cancelText;

    private Context context = null;
    private PopupWindow pop = null;
    private View popParent = null;
    private View contentView;
    /**
     * Source of the coordinates, title and address; fixed at construction.
     */
    private PlanItem planItem;


    public SelectMapPopView(Context context, View parentLayout, PlanItem planItem) {
        this.context = context;
        this.popParent = parentLayout;
        this.planItem = planItem;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(
                R.layout.select_map_pop_view, null);
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        gaodeMapText = (TextView) contentView.findViewById(R.id.gaodeMapText);
        baiduMapText = (TextView) contentView.findViewById(R.id.baiduMapText);
        cancelText = (TextView) contentView.findViewById(R.id.cancelText);

        gaodeMapText.setOnClickListener(this);
        baiduMapText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    public void setPopView() {
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(popParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        pop.setOutsideTouchable(false);
    }

    private void startNativeBaidu() {
        // Installation is checked by package name before any URI is built.
        if (!Tools.isPkgInstalled(context, "com.baidu.BaiduMap")) {
            //没有安装该app
            Toast.makeText(context, "未安装百度地图", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = null;
            try {
                // Intent.getIntent parses the intent: URI, and the part after #Intent sets scheme
                // bdapp and package com.baidu.BaiduMap. The location is latitude then longitude,
                // separated by a comma.
                intent = Intent
                        .getIntent("intent://map/marker?location="
                                + encodeParam(planItem.getLatitude()) + "," + encodeParam(planItem.getLongitude())
                                + "&title=" + encodeParam(planItem.getTitle())
                                + "&content=" + encodeParam(planItem.getAddress()) + "&src=示例科技|虾通侠#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                // 纬度latitude在前，经度longitude在后
                context.startActivity(intent);

            } catch (URISyntaxException e) {
                // A malformed URI is only logged; no activity starts and no toast is shown.
                e.printStackTrace();
            }
        }
    }

    private void startNativeGaode() {
        if (!Tools.isPkgInstalled(context, "com.autonavi.minimap")) {
            //没有安装高德地图
            Toast.makeText(context, "未安装高德地图", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = null;
            try {
                // Here latitude and longitude go in separate lat and lon parameters, and the
                // address becomes the point name.
                intent = Intent
                        .getIntent("androidamap://viewMap?sourceApplication=虾通侠&poiname=" + encodeParam(planItem.getAddress()) + "&lat=" + encodeParam(planItem.getLatitude()) + "&lon=" + encodeParam(planItem.getLongitude()) + "&dev=0");
                context.startActivity(intent);

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    private static String encodeParam(Object value) {
        // Values pass through String.valueOf, so null becomes "null". Uri.encode then escapes
        // reserved characters, for example "A&B" becomes "A%26B", so one value cannot split into
        // extra parameters.
        return Uri.encode(String.valueOf(value));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gaodeMapText:
                startNativeGaode();
                // The popup is dismissed after the launch attempt, including when the app is
                // missing.
                pop.dismiss();
                break;
            case R.id.baiduMapText:
                startNativeBaidu();
                pop.dismiss();
                break;
            case R.id.cancelText:
                pop.dismiss();
                break;
        }

    }
}
