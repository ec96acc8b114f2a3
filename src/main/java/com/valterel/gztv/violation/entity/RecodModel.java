/*
 * The user's saved lookup entries, a list of licences and a list of cars, all read-only here.
 */
package com.valterel.gztv.violation.entity;

import java.util.List;

/**
 * 用户保存的查询记录: 驾驶证 (createlicence) 和车辆 (createcar)
 */
public class RecodModel {

	private List<Licence> licence;
	private List<Car> car;

	public List<Licence> getLicence() {
		return licence;
	}

	public List<Car> getCar() {
		return car;
	}

	/**
	 * Every licence field is a string, including the expiry date, so no date parsing happens in
	 * this class.
	 */
	public static class Licence {
		//驾驶证号
		private String licence;
		//档案编号
		private String file_number;
		//真实姓名
		private String realname;
		//准驾车型
		private String zjcx;
		//有效期
		private String effective_date;

		public String getLicence() {
			return licence;
		}

		public String getFile_number() {
			return file_number;
		}

		public String getRealname() {
			return realname;
		}

		public String getZjcx() {
			return zjcx;
		}

		public String getEffective_date() {
			return effective_date;
		}
	}

	/**
	 * Car entry with plate, frame number, brand, model and an icon value, all strings returned as
	 * given.
	 */
	public static class Car {
		//车牌号码
		private String chepaihao;
		//车架号码
		private String chejiahao;
		//品牌
		private String pinpai;
		//型号
		private String xinghao;
		private String icon;

		public String getChepaihao() {
			return chepaihao;
		}

		public String getChejiahao() {
			return chejiahao;
		}

		public String getPinpai() {
			return pinpai;
		}

		public String getXinghao() {
			return xinghao;
		}

		public String getIcon() {
			return icon;
		}
	}
}
