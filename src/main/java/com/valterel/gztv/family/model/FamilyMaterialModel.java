/*
 * One entry in the family list, a company or a brand told apart by type, with its title, phone,
 * address, logo URL and the attr line shown by list adapters.
 */
package com.valterel.gztv.family.model;

/**
 * 家园列表项：装修公司（type "0"）或建材品牌（type "1"）
 */
public class FamilyMaterialModel {
	private String id;
	/**
	 * Kept as text; FamilySearchAdapter checks it against "0" and treats every other value as a
	 * brand.
	 */
	private String type;
	private String title;
	/** 装修均价或经销商 */
	private String attr;
	private String tel;
	private String addr;
	private String logo_img;

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getTitle() {
		return title;
	}

	public String getAttr() {
		return attr;
	}

	public String getTel() {
		return tel;
	}

	public String getAddr() {
		return addr;
	}

	public String getLogo_img() {
		return logo_img;
	}
}
