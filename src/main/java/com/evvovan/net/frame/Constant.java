/*
 * Gathers string keys and action names as public compile-time constants; the class has no methods
 * or state. Each value is a string literal, so the compiler copies it into every class that reads
 * it, and changing a value takes effect only once those classes are recompiled.
 */
package com.evvovan.net.frame;

public class Constant {
    /**
     * Every value in this class is distinct, so no two constants name the same key; a new constant
     * needs a value not used here.
     */
    public final static String USER_NAME="userName";
    public final static String PHONE="phone";
    public final static String ISLOGIN="isLogin";
    public final static String IS_FROM_MINEFRAGMENT="isFromMineFragment";
    public final static String IS_FROMVIDEO="isFromVideo";
    public final static String IS_FROM_WIFI="isFromWifi";
    /**
     * UPDATE_VERSION, DOWNLOAD_PATH and DOWNLOAD_FINISH use snake_case values, while the first
     * five keys use camelCase, so a value cannot be rebuilt from its constant name.
     */
    public final static String UPDATE_VERSION="update_version";
    public final static String DOWNLOAD_PATH="download_path";
    public final static String INTERNET_CERTIFICATION_NUMBER_PEOPLE="Internet_certification_number_people";//网络认证人数
    public final static String VIDEO_NUMBER_PEOPLE="video_number_peolple";//视频页面人数
    public final static String LIVE_NUMBER_PEOPLE="live_number_people";//直播页面人数
    public final static String IS_FROMESSAGE="is_fromessage";//从消息页面消息数
    public final static String SET_TAB_NUMBER="set_tab_number";
    public final static String START_FROM_NOTIFYCATION="start_from_notifycation";
    public final static String MY_COOKIE_SET="my_cookie_set";
    public final static String WIFI_MAC="wifi_mac";
    public final static String CAST_URL="cast_url";
    public final static String LONGITUDE="longitude";
    public final static String LATITUDE="latitude";
    public final static String MERCHANT="merchant";

    /**
     * The value differs from IS_FROM_WIFI's "isFromWifi", so the two constants are separate keys
     * and cannot stand in for each other.
     */
    public final static String IS_FROM_WIFI_NET="is_From_wifi_net";

    public final static String ARTICLE_ID="article_id";
    public final static String BUSINESS_ID="business_id";
    public final static String ARTICLE_LIKE="article_like";
    public final static String ARTICLE_NUMBER_PEOPLE="article_number_people";
    
    
    public  final static String ARTICLE_UI="article_ui";
    public  final static String STORE_LIKE="store_like";

    /**
     * The value does not spell out the constant name, so code that finds this key by its value
     * must use "notification_connect".
     */
    public static final String RECEIVE_NOTIFICATION = "notification_connect";
    public static final String ACTION = "loginBroadcastAction";
    public static final String PLAYLOAD_DATA = "playloadData";
    public static final String PUSH_DATA = "push.data";
    public static final String GETUI_CLIENTID = "getui_clientid";
    //获取绑定推送消息
    public static final String BIND_PUSH = "bind_push";
    /**
     * These three values share the ".action" suffix and stay distinct, so comparing a string
     * against them tells the three ping stages apart.
     */
    public final static String PING_SUCCESS = "success.action";
    public final static String PING_FAIL = "fail.action";
    public final static String BEFORE_PING = "ping.action";

    public final static String DOWNLOAD_FINISH = "download_finish";
}
