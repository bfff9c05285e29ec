/*
 * Stand-in for the Baidu map SDK's MapView: a plain FrameLayout (usable in layout XML) with no map tiles.
 * It draws its BaiduMap's state on a plain background (route lines, marker icons, the location dot and
 * accuracy circle), hosts the info window's view as a child placed at its position, pans on drag and turns a
 * tap into a marker click or a map click. The lifecycle calls keep nothing running.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends FrameLayout {

    private static final int BACKGROUND_COLOR = 0xFFF2EFE9;
    private static final int ROUTE_COLOR = 0xFF3A8BFF;
    private static final int DEFAULT_MARKER_COLOR = 0xFFE5533D;
    private static final int LOCATION_COLOR = 0xFF2F7DF6;
    private static final int DEFAULT_ACCURACY_FILL = 0x302F7DF6;
    private static final int DEFAULT_ACCURACY_STROKE = 0x802F7DF6;

    private static final Comparator<Overlay> BY_Z_INDEX = new Comparator<Overlay>() {
        @Override
        public int compare(Overlay a, Overlay b) {
            return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
        }
    };

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private View infoView;
    private boolean scaleControlShown = true;
    private boolean zoomControlsShown = true;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no scale bar or zoom buttons; the choice is only kept. */
    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    /**
     * In the SDK, onDestroy releases the map, and the view and its BaiduMap are not used
     * afterwards. In this stub it only removes the info window's view, and the map and its
     * overlays stay drawable and usable.
     */
    public void onDestroy() {
        map.hideInfoWindow();
    }

    // ---- called by BaiduMap ----

    void mapChanged() {
        requestLayout();
        invalidate();
    }

    void showInfoWindow(InfoWindow infoWindow) {
        if (infoView != null) {
            removeView(infoView);
            infoView = null;
        }
        if (infoWindow != null && infoWindow.getView() != null) {
            infoView = infoWindow.getView();
            if (infoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) infoView.getParent()).removeView(infoView);
            }
            addView(infoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        mapChanged();
    }

    /** The topmost marker whose icon covers (x, y), or null. */
    Marker markerAt(float x, float y) {
        Projection projection = map.getProjection();
        List<Overlay> sorted = sortedOverlays();
        float slop = touchSlop / 2f;
        for (int i = sorted.size() - 1; i >= 0; i--) {
            if (!(sorted.get(i) instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) sorted.get(i);
            double px = projection.screenX(marker.getPosition());
            double py = projection.screenY(marker.getPosition());
            Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap(getContext()) : null;
            float halfWidth = icon != null ? icon.getWidth() / 2f : defaultMarkerRadius();
            float height = icon != null ? icon.getHeight() : 2 * defaultMarkerRadius();
            if (x >= px - halfWidth - slop && x <= px + halfWidth + slop && y >= py - height - slop && y <= py + slop) {
                return marker;
            }
        }
        return null;
    }

    /** Draws the map layer (no info window) for a map area of this view's size. */
    void drawMap(Canvas canvas) {
        Projection projection = map.getProjection();
        canvas.drawColor(BACKGROUND_COLOR);
        List<Overlay> sorted = sortedOverlays();
        for (Overlay overlay : sorted) {
            if (overlay instanceof Polyline) {
                drawPolyline(canvas, projection, (Polyline) overlay);
            }
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            drawMyLocation(canvas, projection);
        }
        for (Overlay overlay : sorted) {
            if (overlay instanceof Marker) {
                drawMarker(canvas, projection, (Marker) overlay);
            }
        }
    }

    // ---- view ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawMap(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow infoWindow = map.infoWindow;
        if (infoView != null && infoWindow != null && infoWindow.getPosition() != null) {
            Point point = map.getProjection().toScreenLocation(infoWindow.getPosition());
            int width = infoView.getMeasuredWidth();
            int height = infoView.getMeasuredHeight();
            int childLeft = point.x - width / 2;
            int childTop = point.y + infoWindow.getYOffset() - height;
            infoView.layout(childLeft, childTop, childLeft + width, childTop + height);
        }
    }

    /**
     * Only single-finger drag and tap are handled here, while the SDK's own map view also zooms
     * and rotates with pinch, double-tap and two-finger gestures. In this stub a second finger's
     * ACTION_POINTER_DOWN and ACTION_POINTER_UP fall to the default branch and zoom nothing, and
     * ACTION_MOVE keeps panning by the first pointer's position.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    map.panBy(lastX - event.getX(), lastY - event.getY());
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                    map.tap(event.getX(), event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // ---- drawing ----

    private List<Overlay> sortedOverlays() {
        List<Overlay> sorted = new ArrayList<Overlay>(map.overlays);
        Collections.sort(sorted, BY_Z_INDEX);
        return sorted;
    }

    private float defaultMarkerRadius() {
        return 8 * density;
    }

    private void drawPolyline(Canvas canvas, Projection projection, Polyline polyline) {
        Path path = new Path();
        boolean first = true;
        for (LatLng point : polyline.getPoints()) {
            float x = (float) projection.screenX(point);
            float y = (float) projection.screenY(point);
            if (first) {
                path.moveTo(x, y);
                first = false;
            } else {
                path.lineTo(x, y);
            }
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5 * density);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ROUTE_COLOR);
        canvas.drawPath(path, paint);
    }

    private void drawMarker(Canvas canvas, Projection projection, Marker marker) {
        float x = (float) projection.screenX(marker.getPosition());
        float y = (float) projection.screenY(marker.getPosition());
        paint.reset();
        paint.setAntiAlias(true);
        if (marker.getIcon() != null) {
            Bitmap icon = marker.getIcon().getBitmap(getContext());
            if (icon != null) {
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), paint);
            }
            return;
        }
        // No icon: a plain pin head standing on the position.
        float radius = defaultMarkerRadius();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(DEFAULT_MARKER_COLOR);
        canvas.drawCircle(x, y - radius, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y - radius, radius, paint);
    }

    private void drawMyLocation(Canvas canvas, Projection projection) {
        MyLocationData data = map.myLocationData;
        MyLocationConfiguration configuration = map.myLocationConfiguration;
        LatLng position = new LatLng(data.latitude, data.longitude);
        float x = (float) projection.screenX(position);
        float y = (float) projection.screenY(position);
        float accuracy = (float) (data.accuracy / projection.metresPerPixel());
        paint.reset();
        paint.setAntiAlias(true);
        if (accuracy > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(configuration != null ? configuration.accuracyCircleFillColor : DEFAULT_ACCURACY_FILL);
            canvas.drawCircle(x, y, accuracy, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(configuration != null ? configuration.accuracyCircleStrokeColor : DEFAULT_ACCURACY_STROKE);
            canvas.drawCircle(x, y, accuracy, paint);
        }
        Bitmap icon = configuration != null && configuration.customMarker != null
                ? configuration.customMarker.getBitmap(getContext()) : null;
        if (icon != null) {
            canvas.save();
            if (configuration.enableDirection && data.direction >= 0) {
                canvas.rotate(data.direction, x, y);
            }
            canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, paint);
            canvas.restore();
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, 7 * density, paint);
        paint.setColor(LOCATION_COLOR);
        canvas.drawCircle(x, y, 5 * density, paint);
    }
}
