/*
 * Holds one vehicle record of seven String fields, each with a plain getter and setter that store
 * and return values unchanged. toString lists every field in declaration order, which makes a
 * whole record readable in one log line.
 */
package com.valterel.gztv.violation.entity;

public class VLByCodeRecordResult {

	// 号牌种类
	private String HPZL;
	// 号牌号码
	private String HPHM;
	// 车辆识别码号
	private String CLSBDH;
	// 车主名称
	private String SYR;
	// 品牌型号、车辆类型
	private String CLPP1;
	// 状态
	private String ZT;
	// 校验
	private String XSZBH;

	public String getHPZL() {
		return HPZL;
	}

	public void setHPZL(String hPZL) {
		HPZL = hPZL;
	}

	public String getHPHM() {
		return HPHM;
	}

	public void setHPHM(String hPHM) {
		HPHM = hPHM;
	}

	public String getCLSBDH() {
		return CLSBDH;
	}

	public void setCLSBDH(String cLSBDH) {
		CLSBDH = cLSBDH;
	}

	public String getSYR() {
		return SYR;
	}

	public void setSYR(String sYR) {
		SYR = sYR;
	}

	public String getCLPP1() {
		return CLPP1;
	}

	public void setCLPP1(String cLPP1) {
		CLPP1 = cLPP1;
	}

	public String getZT() {
		return ZT;
	}

	public void setZT(String zT) {
		ZT = zT;
	}

	public String getXSZBH() {
		return XSZBH;
	}

	public void setXSZBH(String xSZBH) {
		XSZBH = xSZBH;
	}

	@Override
	public String toString() {
		// String concatenation turns a null field into the text "null", so calling this on a
		// partly filled record cannot throw.
		return "VLByCodeRecordResult [HPZL=" + HPZL + ", HPHM=" + HPHM
				+ ", CLSBDH=" + CLSBDH + ", SYR=" + SYR + ", CLPP1=" + CLPP1
				+ ", ZT=" + ZT + ", XSZBH=" + XSZBH + "]";
	}

}
