// Stand-in for the Baidu map SDK's MKWalkingRouteResult: the answer to a walking route search. There is no route service
// here, so it holds only the start and end asked for (nothing to draw).
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {
	private final MKPlanNode start;
	private final MKPlanNode end;

	MKWalkingRouteResult(MKPlanNode start, MKPlanNode end) {
		this.start = start;
		this.end = end;
	}

	public MKPlanNode getStart() {
		return start;
	}

	public MKPlanNode getEnd() {
		return end;
	}
}
