package com.valterel.gztv.violation.entity;

import java.util.List;

/**
 * Reply wrapper pairing an error message with a list of VLByCodeRecordResult rows; either may be
 * null when unset, and toString prints both.
 */
public class VLByCodeRecordAccept {

	private String errormsg;
	private List<VLByCodeRecordResult> result;
	public String getErrormsg() {
		return errormsg;
	}
	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}
	public List<VLByCodeRecordResult> getResult() {
		return result;
	}
	public void setResult(List<VLByCodeRecordResult> result) {
		this.result = result;
	}
	@Override
	public String toString() {
		return "VLByCodeRecordAccept [errormsg=" + errormsg + ", result="
				+ result + "]";
	}
	
	
	
}
