package com.pelvario.net;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last portal answer in SharedPreferences, so it outlives the process.
 */
public class ShareAuthenticationItem {

    private static final String SP_NAME = "authentication_item";

    private SharedPreferences sp;

    private ShareAuthenticationItem(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper over the application's preferences, so a fresh one per call sees the same data.
     */
    public static ShareAuthenticationItem getInstance(Context context) {
        return new ShareAuthenticationItem(context);
    }

    public void setShareAuthenticationItem(AuthenticationItem item) {
        sp.edit()
                .putString("url", item.getUrl())
                .putString("wlanacip", item.getWlanacip())
                .putString("wlanuserip", item.getWlanuserip())
                .putString("wlanapmac", item.getWlanapmac())
                .putString("wlanusermac", item.getWlanusermac())
                .putString("ssid", item.getSsid())
                .putString("wlanacname", item.getWlanacname())
                .apply();
    }

    /**
     * null until a portal answer has been stored.
     */
    public AuthenticationItem getAuthenticationItem() {
        if (!sp.contains("url")) {
            return null;
        }
        AuthenticationItem item = new AuthenticationItem();
        item.setUrl(sp.getString("url", null));
        item.setWlanacip(sp.getString("wlanacip", null));
        item.setWlanuserip(sp.getString("wlanuserip", null));
        item.setWlanapmac(sp.getString("wlanapmac", null));
        item.setWlanusermac(sp.getString("wlanusermac", null));
        item.setSsid(sp.getString("ssid", null));
        item.setWlanacname(sp.getString("wlanacname", null));
        return item;
    }
}
