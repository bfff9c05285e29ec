/*
 * Subclasses Umeng's Weibo share callback activity without adding anything, so its inherited
 * behaviour runs unchanged.
 */
package com.kevin.qjzh.smart;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity  extends WBShareCallBackActivity {
}
