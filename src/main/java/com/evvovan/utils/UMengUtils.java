/*
 * Wraps the Umeng MobclickAgent analytics calls in static methods. initApplication must run first,
 * typically from the Application. It stores the application context and configures normal scenario
 * mode, manual page tracking, no debug mode and no uncaught-exception capture. The other methods
 * pass errors, custom events, process kill and page start and end straight to MobclickAgent, using
 * the context the caller supplies.
 */
package com.evvovan.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 说明：封装友盟数据统计SDK的常用方法
 */
public class UMengUtils {

	private static Context applicationContext;

	/**
	 * 初始化:放入Application
	 */
	public static void initApplication(Context mContext) {
		// Storing the application context instead of the caller's keeps this static field from
		// holding on to an Activity.
		applicationContext = mContext.getApplicationContext();
		// Must follow the assignment above, because initMobClickAgent reads applicationContext.
		initMobClickAgent();
	}

	/**
	 * 初始化统计
	 */
	private static void initMobClickAgent() {
		//使用普通场景模式
		MobclickAgent.setScenarioType(applicationContext,
				MobclickAgent.EScenarioType.E_UM_NORMAL);
		// Automatic Activity duration tracking is off, so page timing relies on onPageStart and
		// onPageEnd being called in pairs.
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.setDebugMode(false);
		//关闭异常捕获
		MobclickAgent.setCatchUncaughtExceptions(false);
	}

	/**
	 * 上报程序中的异常
	 */
	public static void onError(Context context, String err) {
		MobclickAgent.reportError(context, err);
	}

	/**
	 * 上报程序中的异常
	 */
	public static void onError(Context context, Throwable err) {
		MobclickAgent.reportError(context, err);
	}

	/**
	 * 终止进程统计
	 */
	public static void onKillProcess(Context context) {
		MobclickAgent.onKillProcess(context);
	}

	/**
	 * 自定义事件
	 *
	 * @param context 当前宿主进程的context对象
	 * @param eventId 事件ID
	 */
	public static void onEvent(Context context, String eventId) {
		MobclickAgent.onEvent(context, eventId);
	}

	/**
	 * 自定义事件：附带type属性
	 *
	 * @param context 当前宿主进程的context对象
	 * @param eventId 事件ID
	 * @param value   自定义事件Value值
	 */
	public static void onEvent(Context context, String eventId, String value) {
		// The value is sent as a one-entry map under the key type; for example, value shop becomes
		// {type=shop}.
		MobclickAgent.onEvent(context, eventId, getEventMap(value));
	}

	private static HashMap<String, String> getEventMap(String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", value);
		return map;
	}

	/**
	 * 页面开始
	 *
	 * @param mContext 当前宿主进程的context对象
	 * @param mPageName 页面名字
	 */
	public static void onPageStart(Context mContext,CharSequence mPageName){
		MobclickAgent.onPageStart(mPageName+"");
		MobclickAgent.onResume(mContext);

	}

	/**
	 * 页面结束
	 *
	 * @param mContext 当前宿主进程的context对象
	 * @param mPageName 页面名字
	 */
	public static void onPageEnd(Context mContext,CharSequence mPageName){
		MobclickAgent.onPageEnd(mPageName+"");
		MobclickAgent.onPause(mContext);

	}
}
