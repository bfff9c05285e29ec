/*
 * Stand-in for the Baidu search SDK's GeoCoder: looks up the address of a position with Android's own
 * Geocoder (off the main thread) and hands the result to the listener on the main thread, so a listener set
 * just after the call still gets it. With no Geocoder or no address the result carries RESULT_NOT_FOUND.
 */
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final LatLng location = option.location;
        Context context = applicationContext();
        if (context == null || !Geocoder.isPresent()) {
            deliver(null);
            return true;
        }
        final Geocoder geocoder = new Geocoder(context);
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(location.latitude, location.longitude, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    deliver(addresses);
                }

                @Override
                public void onError(String errorMessage) {
                    deliver(null);
                }
            });
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<Address> addresses = null;
                    try {
                        addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1);
                    } catch (IOException e) {
                        // No address service: reported as not found.
                    } catch (IllegalArgumentException e) {
                        // Position out of range: reported as not found.
                    }
                    deliver(addresses);
                }
            }, "GeoCoder").start();
        }
        return true;
    }

    private void deliver(List<Address> addresses) {
        String text = addresses != null && !addresses.isEmpty() ? addressText(addresses.get(0)) : null;
        final ReverseGeoCodeResult result = text != null
                ? new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, text)
                : new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
    }

    /** The address's first line, or its parts from the largest to the smallest when it has no lines. */
    private static String addressText(Address address) {
        if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
            return address.getAddressLine(0);
        }
        StringBuilder text = new StringBuilder();
        String[] parts = {address.getAdminArea(), address.getLocality(), address.getSubLocality(),
                address.getThoroughfare(), address.getSubThoroughfare(), address.getFeatureName()};
        for (String part : parts) {
            if (part != null && text.indexOf(part) < 0) {
                text.append(part);
            }
        }
        return text.length() > 0 ? text.toString() : null;
    }

    /** GeoCoder is made without a context; Android's Geocoder needs one, so the running application's. */
    private static Context applicationContext() {
        try {
            Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null);
            return (Context) application;
        } catch (Exception e) {
            return null;
        }
    }
}
