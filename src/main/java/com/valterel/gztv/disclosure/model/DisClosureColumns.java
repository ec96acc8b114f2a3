/*
 * Holds an error message, null until set, and a list of DisClosureAddColumn details, each with a
 * plain getter and setter.
 */
package com.valterel.gztv.disclosure.model;

import java.util.List;

public class DisClosureColumns {
	private String errormsg=null;
	private List<DisClosureAddColumn> detail;
	
	
	
	public String getErrormsg() {
		return errormsg;
	}



	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}



	public List<DisClosureAddColumn> getDetail() {
		return detail;
	}



	public void setDetail(List<DisClosureAddColumn> detail) {
		this.detail = detail;
	}
}
