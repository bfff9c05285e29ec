/*
 * Stand-in for the Baidu search SDK's GeoCodeResult: the result type of an address-to-position search. The
 * stand-in GeoCoder only looks up addresses of positions, so none is ever made.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    private GeoCodeResult() {
        super(ERRORNO.RESULT_NOT_FOUND);
    }
}
