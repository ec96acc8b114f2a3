/*
 * Licence lookup result that holds either an error message or a list of PersionalInfo records,
 * with both getters and setters.
 */
package com.valterel.gztv.violation.entity;

import java.util.List;

/**
 * 驾驶证信息查询结果: errormsg 不为空时为出错信息, result 为空.
 */
public class DLByRecordCodeAccept {

	private String errormsg;
	private List<PersionalInfo> result;

	public String getErrormsg() {
		return errormsg;
	}

	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}

	public List<PersionalInfo> getResult() {
		return result;
	}

	public void setResult(List<PersionalInfo> result) {
		this.result = result;
	}
}
