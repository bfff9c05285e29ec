/*
 * Stand-in for the Baidu search SDK's WalkingRouteResult: the routes a walking search found (none on error).
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class WalkingRouteResult extends SearchResult {

    private final List<RouteLine> routeLines;

    WalkingRouteResult(ERRORNO error, List<RouteLine> routeLines) {
        super(error);
        this.routeLines = routeLines != null ? routeLines : Collections.<RouteLine>emptyList();
    }

    public List<RouteLine> getRouteLines() {
        return routeLines;
    }
}
