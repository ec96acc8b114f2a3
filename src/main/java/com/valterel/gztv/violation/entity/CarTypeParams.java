/*
 * Query for car brands, or for the models of one brand.
 */
package com.valterel.gztv.violation.entity;

/**
 * 汽车品牌型号查询参数: pinpai 为空时查品牌列表, 否则查该品牌的型号
 */
public class CarTypeParams {

	private String pinpai;

	public void setPinpai(String pinpai) {
		this.pinpai = pinpai;
	}
}
