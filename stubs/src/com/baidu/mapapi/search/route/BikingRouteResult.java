/*
 * Stand-in for the Baidu search SDK's BikingRouteResult: the result type of a cycling search. The stand-in
 * RoutePlanSearch runs walking searches only, so none is ever made.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {

    private BikingRouteResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }
}
