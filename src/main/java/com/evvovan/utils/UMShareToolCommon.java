/*
 * Shares a web link through the Umeng ShareAction builder to WeChat chat, WeChat moments, QQ,
 * QZone or Sina Weibo. The caller chooses the title, description and thumbnail Bitmap, and only
 * the share text is fixed. Each share method builds its own UMWeb card and registers the one
 * umShareListener. That listener posts Toasts on success and on non-null errors through the
 * handler and context passed to the constructor, and logs cancellations.
 */
package com.evvovan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UMShareToolCommon {

    private Context context;

    private Handler handler;

    /**
     * The context is cast to Activity in every share method, so passing an application or service
     * context makes each share throw ClassCastException.
     */
    public UMShareToolCommon(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }


    public void shareWX(String url,String descriptrion,String title,Bitmap bitmap) {

        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(descriptrion);//描述
        // The caller's Bitmap is wrapped as the card thumbnail. Each platform method builds the
        // card the same way and differs only in its SHARE_MEDIA value.
        web.setThumb(new UMImage(context, bitmap));  //缩略图
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                .withText("逛东门")//分享内容
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    public void shareQQ(String url,String descriptrion,String title,Bitmap bitmap) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(descriptrion);//描述
        web.setThumb(new UMImage(context,bitmap));  //缩略图
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                .withText("逛东门")//分享内容
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    public void shareQZone(String url,String descriptrion,String title,Bitmap bitmap) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(descriptrion);//描述
        web.setThumb(new UMImage(context, bitmap));  //缩略图
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                .withText("逛东门")//分享内容
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    public void shareWeibo(String url,String descriptrion,String title,Bitmap bitmap) {

        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(descriptrion);//描述
        web.setThumb(new UMImage(context, bitmap));  //缩略图
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
                .withText("逛东门")//分享内容
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    public void shareFriendCircle(String url,String descriptrion,String title,Bitmap bitmap) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(descriptrion);//描述
        web.setThumb(new UMImage(context,bitmap));  //缩略图
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText("逛东门")//分享内容
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }


    /**
     * UMShareListener 回调监听器
     */
    private UMShareListener umShareListener = new UMShareListener() {
        // Nothing happens when a share starts. Feedback comes only from the result, error and
        // cancel callbacks.
        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

        @Override
        public void onResult(final SHARE_MEDIA platform) {
            Log.i("plat", "platform = " + platform);
            // Posting through the handler shows the Toast on the handler's thread, whichever
            // thread delivers the share result.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, final Throwable t) {
            // An error with a null throwable produces no log and no Toast. Every other error shows
            // the not-installed message, whatever the actual failure was.
            if (t != null) {
                t.printStackTrace();
                Log.i("throw", "throw:" + t.getMessage());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, " 没有安装此应用", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancellation is only logged, so the user sees no Toast, unlike on success or
            // error.
            Log.i("onCancel", "==============onCancel: " + platform);

        }
    };

}
