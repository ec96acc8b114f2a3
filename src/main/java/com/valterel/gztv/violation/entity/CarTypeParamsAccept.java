/*
 * One brand entry, which carries a model name only when a brand was queried.
 */
package com.valterel.gztv.violation.entity;

/**
 * 汽车品牌型号: 品牌列表时只有 pinpai
 */
public class CarTypeParamsAccept {

	private String pinpai;
	private String xinghao;

	public String getPinpai() {
		return pinpai;
	}

	public String getXinghao() {
		return xinghao;
	}
}
