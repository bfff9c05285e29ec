/*
 * Assigns an integer code to each request kind. Callers pass the code as the method argument of
 * RetrofitForJson.addToEnqueue, and it comes back unchanged in every RetrofitCallBackJson
 * callback, so one listener can tell which request a result belongs to.
 */
package com.evvovan.net.frame;

/**
 * 方法区分
 */

public class MethodName {

    /**
     * The codes run without gaps from 0 to 60, and each value is used once; a new request kind
     * should take 61 so that a switch on method cannot confuse two requests.
     */
    public final static int ROOM_MESSAGE=0;
    public final static int GET_VIEWER=1;
    public final static int COLLECT=2;
    public final static int GROUP_SENDMESSAGE=3;
    public final static int SET_ANCHOR=4;
    public final static int REDPACK=5;
    /**
     * RetrofitForJson reads only ERROR_LOG itself; every other code passes through to the listener
     * untouched.
     */
    public final static int SET_NICKNAME=6;
    /**
     * RetrofitForJson skips its error toast for this method.
     */
    public final static int ERROR_LOG=7;
    /**
     * CHECK_UPDATE and DOWNLOAD_UPDATE_URL pair with checkUpdate and downloadUpdateUrl, and
     * neither call takes any arguments.
     */
    public final static int CHECK_UPDATE=8;
    public final static int DOWNLOAD_UPDATE_URL=9;

    public final static int STATISTIC_PEOPLE=10;

    /**
     * The name does not match any single endpoint in IPelvaRioApi, so its code is tied to
     * whichever call a caller pairs it with.
     */
    public final static int GETREDPACK_GETINFO=11;
    public final static int LIVE_STATE=12; //liveState
    public final static int SET_PROFILE=13; //setProfile
    public final static int RANDOM_NICKNAME=14; //randomNickname
    public final static int CSRF=15; //csrf
    public final static int LOGIN=16; //login
    public final static int REGCODE=17; //regCode
    /**
     * The registration and reset flows use six consecutive codes, 17 to 22: code, check and submit
     * for each.
     */
    public final static int REGCHECK=18;
    public final static int REG=19;
    public final static int RESETCODE=20;
    public final static int RESETCHECK=21;
    public final static int RESET=22;
    public final static int LOGOUT=23;

    public final static int GETUSERINFO=24;
    public final static int MODIFY_USERINFO=25;
    public final static int REDPACK_RECORD=26;
    public final static int GET_HANDPICKED_MESSAGE=27;
    public final static int GET_ALL_ARTICLE_HTML=28;
    public final static int PLAN=29;

    public final static int PLAN_ITEM=30;

    public final static int LIVING_CAST=31;
    public final static int PAGE_LIVING_CAST=32;

    public final static int STORE=33;

    public final static int VIDEO_COMMENTS=34;

    public final static int MAKE_VIDEO_COMMENT=35;
    public final static int VIDEO_LIKE=36;
    public final static int REDPACK_MSG=37;
    public final static int HAS_REDPACK=38;
    public final static int  ARTICLE_VIEW=39;
    public final static int  ARTICLE_REQUEST_COMMENT=40;
    public final static int  ARTICLE_QUESTIONS=41;
    public final static int  QUESTION_STATS=42;
    public final static int  ARTICLE_SUBMIT_COMMENT=43;
    public final static int  ARTICLE_QUESTION=44;
    public final static int  ARTICLE_SELECT_CLICK=45;
    public final static int  ARTICLE_REDPACK=46;
    public final static int  ARTICLE_COLLECT=47;
    public final static int  SYNC_LOCATION=48;
    public final static int  BUSINESS_LIST=49;
    public final static int  SYNC_BUSINESS=50;
    public final static int  FIRST_TW=51;
    public final static int  GETPAGE_TW=52;
    public final static int  ARTICLE_VIDEOS=53;
    public final static int  GET_CURRENT_SERVERTIME=54;
    public final static int  CONNECT_WIFI=55;
    public final static int  WIFI_LOGINCODE=56;
    public final static int  WIFI_LOGIN=57;
    public final static int  CONNECT_AC=58;
    public final static int  PLAN_LIST=59;
    /**
     * Last code in use; it pairs with likeStoreMessage.
     */
    public final static int  LIKE_STORE_MESSAGE=60;
}
