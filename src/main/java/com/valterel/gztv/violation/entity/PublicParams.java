/*
 * Base request for the violation interfaces that holds the module and action names. Subclasses add
 * their own params map.
 */
package com.valterel.gztv.violation.entity;

/**
 * 违章接口的公共参数: 模块 (Constants.Params.VIOLATEMODULE ...) 和业务 action (Constants.Params.GET...ACTION).
 * 子类加上各自的业务参数 params.
 */
public class PublicParams {

	//模块
	private String module;
	//业务
	private String action;

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
