/*
 * Asks for the details of hotspots by MAC and fills a NearWifiMessageListResultBean with one inner
 * item for each object in the answer's array. execute passes the parser class and a fresh bean to
 * LoadDataManager, whose data source builds the parser by reflection and installs the bean in it.
 * parseArray appends to that bean's list, which the delegate then receives.
 */
package com.pelvario.request.loadmanager;

import android.content.Context;

import com.pelvario.net.NetConstant;
import com.pelvario.request.datasource.DataSource;
import com.pelvario.request.datasource.PageJsonParser;
import com.pelvario.request.param.NearWifiMessageParam;
import com.pelvario.request.result.NearWifiMessageListResultBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * wifi信息: POST apMsgForMac with the encrypted NearWifiMessageParam; the array holds
 * {mac, distance, online_user, up_link_rate, down_link_rate}.
 */
public class LoadNearWifiMessageManager extends LoadDataManager<NearWifiMessageParam> {

    public LoadNearWifiMessageManager(Context context) {
        super(context);
    }

    @Override
    public void execute() {
        execute(NetConstant.AUTHENTICATION_NearWifi_Message, DataSource.SUBWeb_Function.POST,
                NearWifiMessageParser.class, new NearWifiMessageListResultBean());
    }

    public static class NearWifiMessageParser extends PageJsonParser {

        @Override
        protected void parseArray(JSONArray kArray) {
            // The cast holds because execute installed a NearWifiMessageListResultBean as this
            // parser's result.
            NearWifiMessageListResultBean result = (NearWifiMessageListResultBean) getkResult();
            for (int i = 0; i < kArray.length(); i++) {
                JSONObject object = kArray.optJSONObject(i);
                // Array entries that are not objects are skipped, so the list can hold fewer items
                // than the array.
                if (object == null) {
                    continue;
                }
                // The item is an inner class, so it must be created on the result bean it belongs
                // to.
                NearWifiMessageListResultBean.NearWifiMessageResultBean item =
                        result.new NearWifiMessageResultBean();
                // Each value is kept as text, so counts and rates are not parsed. A missing key
                // leaves its field null.
                item.setMac(object.optString("mac", null));
                item.setDistance(object.optString("distance", null));
                item.setOnline_user(object.optString("online_user", null));
                item.setUp_link_rate(object.optString("up_link_rate", null));
                item.setDown_link_rate(object.optString("down_link_rate", null));
                result.getArray().add(item);
            }
        }
    }
}
