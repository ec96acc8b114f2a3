// Stand-in for the Baidu map SDK's MKWalkingRouteResult: the answer to a walking route search (see MKRouteResult).
package com.baidu.mapapi.search;

public class MKWalkingRouteResult extends MKRouteResult {

	MKWalkingRouteResult(MKPlanNode start) {
		super(start);
	}
}
