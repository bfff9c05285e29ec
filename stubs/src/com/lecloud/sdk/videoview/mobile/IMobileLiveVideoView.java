/*
 * Stand-in for the LeCloud video SDK's live video view: its source is a stream url.
 */
package com.lecloud.sdk.videoview.mobile;

import com.lecloud.sdk.videoview.IVideoView;

public interface IMobileLiveVideoView extends IVideoView {

    void setDataSource(String url);
}
