/*
 * Requests the hotspots near a point and fills a NearListItemResultBean with one inner item for
 * each object in the answer's array. execute hands the parser class and a fresh bean to
 * LoadDataManager, whose data source installs that bean in the parser it builds. parseArray then
 * appends to that bean's list.
 */
package com.pelvario.request.loadmanager;

import android.content.Context;

import com.pelvario.net.NetConstant;
import com.pelvario.request.datasource.DataSource;
import com.pelvario.request.datasource.PageJsonParser;
import com.pelvario.request.param.NearWifiParam;
import com.pelvario.request.result.NearListItemResultBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 附近的wifi: GET apMsg (on NetConstant.WEB_URL_MAP) with the NearWifiParam fields; the array
 * holds {lat, lng, address, distance}.
 */
public class LoadNearWifiDataManager extends LoadDataManager<NearWifiParam> {

    public LoadNearWifiDataManager(Context context) {
        super(context);
    }

    @Override
    public void execute() {
        execute(NetConstant.AUTHENTICATION_NearWifi, DataSource.SUBWeb_Function.GET,
                NearWifiParser.class, new NearListItemResultBean());
    }

    public static class NearWifiParser extends PageJsonParser {

        @Override
        protected void parseArray(JSONArray kArray) {
            // The cast holds because execute installed a NearListItemResultBean as this parser's
            // result.
            NearListItemResultBean result = (NearListItemResultBean) getkResult();
            for (int i = 0; i < kArray.length(); i++) {
                JSONObject object = kArray.optJSONObject(i);
                // Entries that are not JSON objects, such as a number or null, are skipped, so the
                // list can be shorter than the array.
                if (object == null) {
                    continue;
                }
                // The item is an inner class, so it is created on the result bean. Keys missing
                // from the object leave its fields null.
                NearListItemResultBean.NearItemResultBean item = result.new NearItemResultBean();
                item.setLat(object.optString("lat", null));
                item.setLng(object.optString("lng", null));
                item.setAddress(object.optString("address", null));
                item.setDistance(object.optString("distance", null));
                result.getArray().add(item);
            }
        }
    }
}
