/*
 * Stand-in for the Baidu map SDK's BaiduMap: the state of one MapView kept in memory (overlays, the info
 * window, centre and zoom, the location layer) and the listeners the app registers. The MapView draws this
 * state and calls the marker click listener for a tap on a marker, the map click listener for any other tap.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** In the order added; drawn by z-index. */
    final List<Overlay> overlays = new ArrayList<Overlay>();
    InfoWindow infoWindow;
    LatLng centre = new LatLng(0, 0);
    float zoom = 12f;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    MyLocationConfiguration myLocationConfiguration;
    OnMarkerClickListener onMarkerClickListener;
    OnMapClickListener onMapClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        mapView.mapChanged();
        return overlay;
    }

    /** Removes every overlay and the info window; the location layer and the listeners stay. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        hideInfoWindow();
        mapView.mapChanged();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        mapView.showInfoWindow(infoWindow);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            infoWindow = null;
            mapView.showInfoWindow(null);
        }
    }

    /** Applies the update at once (the stand-in does not animate). */
    public void animateMapStatus(MapStatusUpdate update) {
        if (update == null || update.status == null) {
            return;
        }
        if (update.status.target != null) {
            centre = update.status.target;
        }
        if (!Float.isNaN(update.status.zoom)) {
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.status.zoom));
        }
        mapView.mapChanged();
    }

    public Projection getProjection() {
        return new Projection(centre, zoom, mapView.getWidth(), mapView.getHeight());
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.mapChanged();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mapView.mapChanged();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        mapView.mapChanged();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /**
     * Draws the map (overlays and location layer, not the info window) into a bitmap of the given part of the
     * MapView's area and hands it to the callback on the main thread.
     */
    public void snapshotScope(Rect rect, final SnapshotReadyCallback callback) {
        Rect scope = rect != null ? new Rect(rect) : new Rect(0, 0, mapView.getWidth(), mapView.getHeight());
        final Bitmap snapshot = Bitmap.createBitmap(Math.max(1, scope.width()), Math.max(1, scope.height()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(snapshot);
        canvas.translate(-scope.left, -scope.top);
        mapView.drawMap(canvas);
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSnapshotReady(snapshot);
                }
            });
        }
    }

    void overlaysChanged() {
        mapView.mapChanged();
    }

    /** Moves the centre so that the map content shifts by (-dx, -dy) pixels. */
    void panBy(float dx, float dy) {
        centre = getProjection().fromScreenLocation(mapView.getWidth() / 2f + dx, mapView.getHeight() / 2f + dy);
        mapView.mapChanged();
    }

    /** A tap at (x, y) of the MapView: the topmost marker there goes to the marker listener, else the map's. */
    void tap(float x, float y) {
        Marker marker = mapView.markerAt(x, y);
        if (marker != null) {
            if (onMarkerClickListener != null) {
                onMarkerClickListener.onMarkerClick(marker);
            }
        } else if (onMapClickListener != null) {
            onMapClickListener.onMapClick(getProjection().fromScreenLocation(x, y));
        }
    }
}
