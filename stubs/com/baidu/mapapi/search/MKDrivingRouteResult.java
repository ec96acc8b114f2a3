// Stand-in for the Baidu map SDK's MKDrivingRouteResult: the answer to a driving route search (see MKRouteResult).
package com.baidu.mapapi.search;

public class MKDrivingRouteResult extends MKRouteResult {

	MKDrivingRouteResult(MKPlanNode start) {
		super(start);
	}
}
