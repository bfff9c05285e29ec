package com.pelvario.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvario.request.result.RegisteResultbean;

/**
 * The registration answer kept in SharedPreferences; read by the feedback screen for its uuid.
 */
public class ShareRegisteInfoItem {

    private static final String SP_NAME = "registe_info_item";

    private SharedPreferences sp;

    private ShareRegisteInfoItem(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper over the application's preferences, so a fresh one per call sees the same data.
     */
    public static ShareRegisteInfoItem getInstance(Context context) {
        return new ShareRegisteInfoItem(context);
    }

    /**
     * Never null: with nothing stored the bean's uuid is null.
     */
    public RegisteResultbean getRegisteInfoItem() {
        RegisteResultbean bean = new RegisteResultbean();
        bean.setUuid(sp.getString("uuid", null));
        return bean;
    }
}
