/*
 * Stand-in for the LeCloud video SDK's on-demand video view: its source is given as a Bundle.
 */
package com.lecloud.sdk.videoview;

import android.os.Bundle;

public interface IMediaDataVideoView extends IVideoView {

    void setDataSource(Bundle source);

    void resetPlayer();
}
