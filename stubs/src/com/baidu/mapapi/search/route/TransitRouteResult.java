/*
 * Stand-in for the Baidu search SDK's TransitRouteResult: the result type of a transit search. The stand-in
 * RoutePlanSearch runs walking searches only, so none is ever made.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {

    private TransitRouteResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }
}
