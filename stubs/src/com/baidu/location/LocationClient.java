/*
 * Stand-in for the Baidu location SDK's LocationClient: reads fixes from Android's own LocationManager
 * (last known GPS/network fix, and location updates while started) and hands them as BDLocation to the
 * registered listeners on the main thread. With a scan span it reports once per span until stopped; without
 * one it reports once per start. When no fix can be had it reports null, the "no result" that callers check.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** How long a single-fix start waits for a location update before it reports no result. */
    private static final long SINGLE_FIX_TIMEOUT = 10000;

    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    /** Newest fix from the location updates of the current start. */
    private Location latest;
    /** True while a single-fix start waits for its fix, or a periodic one last reported no result. */
    private boolean waiting;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable firstReport = new Runnable() {
        @Override
        public void run() {
            Location fix = bestFix();
            if (fix != null) {
                report(fix);
                if (!isPeriodic()) {
                    stopUpdates();
                }
            } else if (isPeriodic()) {
                waiting = true;
                report(null);
            } else {
                waiting = true;
                handler.postDelayed(singleFixTimeout, SINGLE_FIX_TIMEOUT);
                return;
            }
            scheduleTick();
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            Location fix = bestFix();
            waiting = fix == null;
            report(fix);
            scheduleTick();
        }
    };

    private final Runnable singleFixTimeout = new Runnable() {
        @Override
        public void run() {
            waiting = false;
            stopUpdates();
            report(null);
        }
    };

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        locationManager = (LocationManager) (app != null ? app : context).getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        latest = null;
        waiting = false;
        for (String provider : providers()) {
            try {
                locationManager.requestLocationUpdates(provider, Math.max(0, option.getScanSpan()), 0f, updates,
                        Looper.getMainLooper());
            } catch (SecurityException e) {
                // No location permission: only what getLastKnownLocation allows is reported.
            } catch (IllegalArgumentException e) {
                // The device has no such provider.
            }
        }
        handler.post(firstReport);
    }

    public void stop() {
        started = false;
        waiting = false;
        handler.removeCallbacks(firstReport);
        handler.removeCallbacks(tick);
        handler.removeCallbacks(singleFixTimeout);
        stopUpdates();
    }

    private boolean isPeriodic() {
        return option.getScanSpan() > 0;
    }

    private void scheduleTick() {
        if (started && isPeriodic()) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, option.getScanSpan());
        }
    }

    private void onFix(Location location) {
        if (!started || location == null) {
            return;
        }
        latest = location;
        if (waiting) {
            // The first fix after a "no result" is reported at once rather than at the next span.
            waiting = false;
            handler.removeCallbacks(singleFixTimeout);
            if (!isPeriodic()) {
                stopUpdates();
            }
            report(location);
            scheduleTick();
        }
    }

    private String[] providers() {
        if (option.isOpenGps()) {
            return new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        }
        return new String[]{LocationManager.NETWORK_PROVIDER};
    }

    /** The newest of the fixes received since start and the providers' last known fixes. */
    private Location bestFix() {
        Location best = latest;
        for (String provider : providers()) {
            Location known = null;
            try {
                known = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                // No location permission.
            } catch (IllegalArgumentException e) {
                // The device has no such provider.
            }
            if (known != null && (best == null || known.getTime() > best.getTime())) {
                best = known;
            }
        }
        return best;
    }

    private void stopUpdates() {
        try {
            locationManager.removeUpdates(updates);
        } catch (SecurityException e) {
            // Nothing was registered.
        }
    }

    private void report(Location fix) {
        BDLocation location = fix == null ? null : new BDLocation(fix);
        // A copy, because listeners commonly stop the client from inside the callback.
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
