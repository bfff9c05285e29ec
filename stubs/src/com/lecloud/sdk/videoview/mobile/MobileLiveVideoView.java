/*
 * Stand-in for the LeCloud video SDK's live video view: a plain view (see BaseVideoView) that
 * keeps the stream url it is given and reports player events to its listener.
 */
package com.lecloud.sdk.videoview.mobile;

import android.content.Context;

import com.lecloud.sdk.videoview.BaseVideoView;

public class MobileLiveVideoView extends BaseVideoView implements IMobileLiveVideoView {

    private String url;

    public MobileLiveVideoView(Context context, String appId) {
        super(context);
    }

    @Override
    public void setDataSource(String url) {
        this.url = url;
        startSource();
    }

    /**
     * The stream url last given, or null.
     */
    public String getDataSource() {
        return url;
    }
}
