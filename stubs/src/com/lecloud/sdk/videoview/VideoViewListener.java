/*
 * Stand-in for the LeCloud video SDK's player listener: receives the player events of a stand-in
 * video view (codes and Bundle keys in BaseVideoView) on the main thread.
 */
package com.lecloud.sdk.videoview;

import android.os.Bundle;

import java.util.LinkedHashMap;

public interface VideoViewListener {

    void onStateResult(int event, Bundle bundle);

    String onGetVideoRateList(LinkedHashMap<String, String> rates);
}
