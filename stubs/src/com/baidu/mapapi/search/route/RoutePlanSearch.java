/*
 * Stand-in for the Baidu search SDK's RoutePlanSearch: a walking search answers with one route, the straight
 * line from the start node to the end node with its length computed from the coordinates, or with
 * RESULT_NOT_FOUND when a node has no position. The result reaches the listener on the main thread.
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Arrays;
import java.util.Collections;

public class RoutePlanSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (option == null) {
            return false;
        }
        LatLng from = option.from != null ? option.from.location : null;
        LatLng to = option.to != null ? option.to.location : null;
        final WalkingRouteResult result;
        if (from == null || to == null) {
            result = new WalkingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
        } else {
            result = new WalkingRouteResult(SearchResult.ERRORNO.NO_ERROR,
                    Collections.singletonList(new RouteLine(Arrays.asList(from, to))));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }
}
