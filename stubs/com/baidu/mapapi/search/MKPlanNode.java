// Stand-in for the Baidu map SDK's MKPlanNode: a start or end of a route search, given by its point (or name).
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKPlanNode {
	public GeoPoint pt;
	public String name;
}
