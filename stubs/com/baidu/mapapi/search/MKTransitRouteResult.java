// Stand-in for the Baidu map SDK's MKTransitRouteResult: the answer to a transit route search (see MKRouteResult).
package com.baidu.mapapi.search;

public class MKTransitRouteResult extends MKRouteResult {

	MKTransitRouteResult(MKPlanNode start) {
		super(start);
	}
}
