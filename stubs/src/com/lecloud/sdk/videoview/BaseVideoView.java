/*
 * Part of the LeCloud video SDK stand-in: a plain black view that decodes nothing and reports
 * player events to its VideoViewListener on the main thread. Setting a source reports
 * EVENT_PLAY_START (the callers then call onStart, which marks it playing); onPause/onResume pause
 * and resume it; resetPlayer and onDestroy stop it without an event. The end of playback, errors
 * and status codes come only from complete(), fireEvent() (for tests and hosts).
 */
package com.lecloud.sdk.videoview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class BaseVideoView extends View implements IVideoView {

    /** Playback started (source ready); the callers answer with onStart(). */
    public static final int EVENT_PLAY_START = 208;
    /** Playback reached its end. */
    public static final int EVENT_PLAY_COMPLETE = 202;
    /** Playback failed. */
    public static final int EVENT_PLAY_ERROR = 205;
    /** A status code of the stream, under KEY_STATUS_CODE. */
    public static final int EVENT_STATUS = 206;
    public static final String KEY_STATUS_CODE = "status_code";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoViewListener listener;
    private boolean hasSource;
    private boolean playing;
    private boolean pausedWhilePlaying;
    private boolean destroyed;

    public BaseVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    @Override
    public void setVideoViewListener(VideoViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        if (hasSource && !destroyed) {
            playing = true;
        }
    }

    @Override
    public void onResume() {
        if (pausedWhilePlaying && hasSource && !destroyed) {
            playing = true;
        }
        pausedWhilePlaying = false;
    }

    @Override
    public void onPause() {
        pausedWhilePlaying = playing;
        playing = false;
    }

    @Override
    public void onDestroy() {
        stop();
        destroyed = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        requestLayout();
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Ends the playback of the current source as if it had reached its end: EVENT_PLAY_COMPLETE.
     */
    public void complete() {
        if (hasSource && !destroyed) {
            playing = false;
            fireEvent(EVENT_PLAY_COMPLETE, new Bundle());
        }
    }

    /**
     * Reports an event to the listener: at once when called on the main thread, else posted to it.
     */
    public void fireEvent(final int event, final Bundle bundle) {
        final Bundle data = bundle == null ? new Bundle() : bundle;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event, data);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event, data);
                }
            });
        }
    }

    /**
     * Called by the subclasses when a source is set: the previous one stops and the new one
     * reports EVENT_PLAY_START from the main loop.
     */
    protected void startSource() {
        stop();
        if (destroyed) {
            return;
        }
        hasSource = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(EVENT_PLAY_START, new Bundle());
            }
        });
    }

    /**
     * Stops the current source and drops its pending events.
     */
    protected void stop() {
        handler.removeCallbacksAndMessages(null);
        hasSource = false;
        playing = false;
        pausedWhilePlaying = false;
    }

    private void deliver(int event, Bundle bundle) {
        VideoViewListener current = listener;
        if (current != null && !destroyed) {
            current.onStateResult(event, bundle);
        }
    }
}
