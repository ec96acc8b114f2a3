/*
 * Licence lookup request made of the module and action from PublicParams plus one map of string
 * query fields.
 */
package com.valterel.gztv.violation.entity;

import java.util.Map;

/**
 * 驾驶证/行驶证查询 (postDLByReCord, postDLByCode, postVLByCode) 的请求: 公共参数加业务参数,
 * 业务参数同 RestService 的 Map 写法 (HPHM+CLSBDH, ZXBH, SFZMHM+DABH).
 */
public class DLVLByCodeRecordParamsPost extends PublicParams {

	//业务参数
	private Map<String, String> params;

	public void setParams(Map<String, String> params) {
		this.params = params;
	}
}
