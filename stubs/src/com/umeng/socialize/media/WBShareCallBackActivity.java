/*
 * Stand-in for the UMeng share SDK's Weibo callback screen: a plain Activity (the stand-in never
 * hands a share to Weibo, so nothing comes back to it).
 */
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
