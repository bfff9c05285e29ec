/*
 * Takes all of its WeChat callback handling from the social SDK's WXCallbackActivity and adds
 * nothing.
 */
package com.kevin.qjzh.smart.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {


}
