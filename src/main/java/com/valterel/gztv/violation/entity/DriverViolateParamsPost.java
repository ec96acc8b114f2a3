/*
 * Violation search request made of module and action plus a map of query fields whose values may
 * be strings or numbers.
 */
package com.valterel.gztv.violation.entity;

import java.util.Map;

/**
 * 违章查询 (postDriverViolate) 的请求: 公共参数加业务参数, 业务参数同 RestService.searchDriverViolateByHPHM / ByDJ
 * (type, CLSBDH+HPHM 或 DABH+JSZH, searchType, start, end, uid, deviceId, source).
 */
public class DriverViolateParamsPost extends PublicParams {

	//业务参数
	private Map<String, Object> params;

	public void setParams(Map<String, Object> params) {
		this.params = params;
	}
}
