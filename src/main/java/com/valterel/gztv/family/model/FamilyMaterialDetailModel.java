/*
 * Full detail of one company or brand: the list fields plus a picture list, an optional current
 * activity and the comment count. Huodong pairs an activity's name with the address of its sign-up
 * page. The comment count is kept as a string, so callers must parse it to use it as a number.
 */
package com.valterel.gztv.family.model;

import java.util.List;

/**
 * 公司/品牌详情
 */
public class FamilyMaterialDetailModel {
	private String title;
	private String attr;
	private String addr;
	private String tel;
	private String logo_img;
	/** 项目案例或建材图片 */
	private List<String> pics;
	/** 当前活动，可为空 */
	private Huodong huodong;
	/** 评论数 */
	private String dpnum;

	public String getTitle() {
		return title;
	}

	public String getAttr() {
		return attr;
	}

	public String getAddr() {
		return addr;
	}

	public String getTel() {
		return tel;
	}

	public String getLogo_img() {
		return logo_img;
	}

	public List<String> getPics() {
		return pics;
	}

	public Huodong getHuodong() {
		return huodong;
	}

	public String getDpnum() {
		return dpnum;
	}

	/**
	 * 活动：名称和报名页面地址
	 */
	public static class Huodong {
		private String name;
		private String link;

		public String getName() {
			return name;
		}

		public String getLink() {
			return link;
		}
	}
}
