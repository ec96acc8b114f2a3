// Stand-in for the Baidu map SDK: what its driving, transit and walking route results share. There is no route service
// here, so a result holds only the start asked for (nothing to draw).
package com.baidu.mapapi.search;

public class MKRouteResult {
	private final MKPlanNode start;

	MKRouteResult(MKPlanNode start) {
		this.start = start;
	}

	public MKPlanNode getStart() {
		return start;
	}
}
