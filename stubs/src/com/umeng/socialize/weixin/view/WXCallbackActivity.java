/*
 * Stand-in for the UMeng share SDK's WeChat callback screen: a plain Activity (the stand-in never
 * hands a share to WeChat, so nothing comes back to it).
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
