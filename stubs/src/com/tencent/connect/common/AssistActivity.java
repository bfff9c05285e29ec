/*
 * Stand-in for the Tencent QQ connect SDK's share helper screen: a plain Activity, nothing more.
 */
package com.tencent.connect.common;

import android.app.Activity;

public class AssistActivity extends Activity {
}
