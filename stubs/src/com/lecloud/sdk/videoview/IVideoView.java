/*
 * Stand-in for the LeCloud video SDK: the player calls shared by its live and on-demand video
 * views.
 */
package com.lecloud.sdk.videoview;

import android.content.res.Configuration;

public interface IVideoView {

    void setVideoViewListener(VideoViewListener listener);

    void onStart();

    void onResume();

    void onPause();

    void onDestroy();

    void onConfigurationChanged(Configuration newConfig);
}
