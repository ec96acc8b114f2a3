/*
 * Vehicle or licence violation result that holds an error message or a list of NewResultListEntity
 * records, with both getters and setters.
 */
package com.valterel.gztv.violation.entity;

import java.util.List;

/**
 * 机动车/驾驶证违章查询结果: errormsg 不为空时为出错信息, result 为空.
 */
public class MotorAndDrivingLicenceAccept {

	private String errormsg;
	private List<NewResultListEntity> result;

	public String getErrormsg() {
		return errormsg;
	}

	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}

	public List<NewResultListEntity> getResult() {
		return result;
	}

	public void setResult(List<NewResultListEntity> result) {
		this.result = result;
	}
}
