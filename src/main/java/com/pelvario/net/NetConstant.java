/*
 * Holds string constants: fixed API action names plus three base URLs. WEB_URL, WEB_URL_MAP and
 * WEB_URL_WEATHER are non-final and are read from Settings once, when the class is first
 * initialised. A setting changed after that is not seen unless the field is reassigned.
 */
package com.pelvario.net;

import com.pelrovio.frame.app.Settings;

public final  class NetConstant
{
	public static final String AUTHENTICATION_Login = "applogin";
	public static final String AUTHENTICATION_AdvertisePage = "advertisePage";
	public static final String AUTHENTICATION_Registe = "appReg";
	public static final String AUTHENTICATION_LoginOut = "appLoginout";
	public static final String AUTHENTICATION_FeedBack  = "userFaceback";
	public static final String AUTHENTICATION_FuncationClose  = "functionClose";
	public static final String AUTHENTICATION_NearWifi = "apMsg";
	public static final String AUTHENTICATION_SZ_AP = "szapmsgs";
	public static final String AUTHENTICATION_UserInfo = "userInfo";
	public static final String AUTHENTICATION_Vip = "vip";
	public static final String AUTHENTICATION_OnLineTime = "onlineTime";
	public static final String AUTHENTICATION_NearWifi_Message  = "apMsgForMac";
	public static final String AUTHENTICATION_AppVersion  = "appVersion";


	public static final String GET_SMS_PASSWORD = "getDyCode";
	public static final String CUSTOM_SEND_MESSAGE = "assistant/sendMessage";
	public static final String SYSTEM_REPLY = "/assistant/systemReply";

	/**
	 * Evaluated at class initialisation; Settings must already hold these keys by the first access
	 * to NetConstant.
	 */
	public static String WEB_URL = Settings.get("web_url");
	public static String WEB_URL_MAP = Settings.get("web_url_map");
	public static String WEB_URL_WEATHER = Settings.get("web_url_weather");

}
