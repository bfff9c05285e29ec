/*
 * Stand-in for the LeCloud video SDK's on-demand video view: a plain view (see BaseVideoView)
 * that starts on the source Bundle it is given (playMode, uuid, vuid, pu) and reports player
 * events to its listener.
 */
package com.lecloud.skin.videoview.vod;

import android.content.Context;
import android.os.Bundle;

import com.lecloud.sdk.videoview.BaseVideoView;
import com.lecloud.sdk.videoview.IMediaDataVideoView;

public class UIVodVideoView extends BaseVideoView implements IMediaDataVideoView {

    public UIVodVideoView(Context context) {
        super(context);
    }

    @Override
    public void setDataSource(Bundle source) {
        startSource();
    }

    @Override
    public void resetPlayer() {
        stop();
    }
}
