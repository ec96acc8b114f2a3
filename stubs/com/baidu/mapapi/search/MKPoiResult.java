// Stand-in for the Baidu map SDK's MKPoiResult: the type of a place search's result in MKSearchListener; no search here
// yields one.
package com.baidu.mapapi.search;

public class MKPoiResult {
}
