/*
 * Stand-in for the UMeng share SDK's share request. share() asks the package manager whether the
 * platform's app is installed: if it is, the text and the link's URL go to that app with an
 * ACTION_SEND intent and the callback hears onStart, then onResult; if not, onStart, then onError
 * with a "not installed" error, as the real service reports. Callbacks run on the main thread. The
 * last request that was shared stays readable through getLastShareAction() (platform, media) for
 * tests.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static volatile ShareAction lastShareAction;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        lastShareAction = this;
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        final Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageOf(target))
                .putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text + " ") + (media == null ? "" : media.getUrl()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(target);
                }
                try {
                    activity.getPackageManager().getPackageInfo(send.getPackage(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    if (listener != null) {
                        listener.onError(target, new IllegalStateException(target + " is not installed on this device"));
                    }
                    return;
                }
                activity.startActivity(send);
                if (listener != null) {
                    listener.onResult(target);
                }
            }
        });
    }

    private static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            default:
                return "com.sina.weibo";
        }
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public UMWeb getMedia() {
        return media;
    }

    /**
     * The last request whose share() was called, or null.
     */
    public static ShareAction getLastShareAction() {
        return lastShareAction;
    }

    /**
     * Forgets the last request (between tests).
     */
    public static void clearLastShareAction() {
        lastShareAction = null;
    }
}
