/*
 * Stand-in for the UMeng share SDK's share request. No share target app is installed with this
 * stand-in, so share() reports on the main thread what the real service reports in that case:
 * onStart, then onError with a "not installed" error. The last request that was shared stays
 * readable through getLastShareAction() (platform, text, media) for tests.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static volatile ShareAction lastShareAction;

    private SHARE_MEDIA platform;
    private String text;
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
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
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                listener.onError(target, new IllegalStateException(target + " is not installed on this device"));
            }
        });
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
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
