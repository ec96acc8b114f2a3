/*
 * One page of a driver-services module, giving the total entry count and this page's entries, each
 * with a name, address and phone.
 */
package com.valterel.gztv.violation.entity;

import java.util.List;

/**
 * 司机必备某模块的信息: 总条数 num 和本页的 detail
 */
public class DriverNeccessaryDetailsList {

	private int num;
	private List<Detail> detail;

	public int getNum() {
		return num;
	}

	public List<Detail> getDetail() {
		return detail;
	}

	public static class Detail {
		private String name;
		private String address;
		private String tel;

		public String getName() {
			return name;
		}

		public String getAddress() {
			return address;
		}

		public String getTel() {
			return tel;
		}
	}
}
