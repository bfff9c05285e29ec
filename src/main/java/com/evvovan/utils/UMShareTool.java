/*
 * Shares a web link through the Umeng ShareAction builder to one platform per call: WeChat chat,
 * WeChat moments, QQ, QZone or Sina Weibo. Every share method builds the same card, with a fixed
 * title, fixed text and a thumbnail from an app resource, and only the link and description come
 * from the caller. All five register the single umShareListener. Its success and error callbacks
 * post Toasts through the handler and context passed to the constructor.
 */
package com.evvovan.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.pelrovio.frame.main.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class UMShareTool {

    /**
     * Used both as the Activity the share is launched from and as the Toast context. It must
     * therefore be an Activity, or the cast in every share method throws ClassCastException.
     */
    private Context context;

    /**
     * Each Toast is posted through this handler, so it shows on the handler's thread whichever
     * thread the share callback arrives on.
     */
    private Handler handler;

    public UMShareTool(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void shareWX(String url,String descriptrion){

        UMWeb web = new UMWeb(url);
        web.setTitle("逛东门-慧逛直播");//标题
        web.setDescription(descriptrion);//描述
        web.setThumb(new UMImage(context, R.mipmap.thumimage));  //缩略图
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                .withText("逛东门")//分享内容
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    public void shareQQ(String url,String descriptrion){
        UMWeb web = new UMWeb(url);
        web.setTitle("逛东门-慧逛直播");//标题
        web.setDescription(descriptrion);//描述
        web.setThumb(new UMImage(context, R.mipmap.thumimage));  //缩略图
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QQ)
                .withText("逛东门")//分享内容
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    public void shareQZone(String url,String descriptrion){
        UMWeb web = new UMWeb(url);
        web.setTitle("逛东门-慧逛直播");//标题
        web.setDescription(descriptrion);//描述
        web.setThumb(new UMImage(context, R.mipmap.thumimage));  //缩略图
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.QZONE)
                .withText("逛东门")//分享内容
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }
    public void shareWeibo(String url,String descriptrion){
        UMWeb web = new UMWeb(url);
        web.setTitle("逛东门-慧逛直播");//标题
        web.setDescription(descriptrion);//描述
        web.setThumb(new UMImage(context, R.mipmap.thumimage));  //缩略图
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)
                .withText("逛东门")//分享内容
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }
    public void shareFriendCircle(String url,String descriptrion){
        UMWeb web = new UMWeb(url);
        web.setTitle("逛东门-慧逛直播");//标题
        web.setDescription(descriptrion);//描述
        web.setThumb(new UMImage(context, R.mipmap.thumimage));  //缩略图
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText("逛东门")//分享内容
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }
    /**
     * One listener instance is shared by all share calls on this object. onStart and onCancel do
     * nothing, so the user only sees feedback for a success or a non-null error.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

        @Override
        public void onResult(final SHARE_MEDIA platform) {
            Log.i("plat","platform"+platform);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, final Throwable t) {
            // A null throwable is ignored and no Toast appears. Any non-null error shows the same
            // not-installed message, whatever its real cause.
            if(t!=null){
                t.printStackTrace();
                Log.d("throw","throw:"+t.getMessage());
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

        }
    };

}
