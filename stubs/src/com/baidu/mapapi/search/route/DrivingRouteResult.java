/*
 * Stand-in for the Baidu search SDK's DrivingRouteResult: the result type of a driving search. The stand-in
 * RoutePlanSearch runs walking searches only, so none is ever made.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {

    private DrivingRouteResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }
}
