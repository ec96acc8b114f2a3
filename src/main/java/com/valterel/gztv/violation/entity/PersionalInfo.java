/*
 * Carries one person record as mutable fields, built through one of four constructors that each
 * fill a different subset of fields. Every getter and setter reads or writes one field directly,
 * with no validation or conversion, so whatever strings a caller passes, including null, are
 * stored and returned as they are. Fields that a chosen constructor does not take keep their Java
 * defaults, null for Strings and 0 for id, until a setter fills them.
 */
package com.valterel.gztv.violation.entity;

public class PersionalInfo {
	/**
	 * Starts at 0, not a sentinel, so a record built by the eleven-argument or no-argument
	 * constructor reports id 0 until setId is called.
	 */
	private int id;
	// 车主姓名
	private String persionName;
	//档案编号
	private String dabh;
	//身份证号码
	private String sfzmhm;
	// 状态
	private String modelType;
	// 时间
	private String dateTime;
	// 状态
	private String zt;
	// 罚款金额
	private String ljje;
	// 罚单净分
	private String zxbh;
	// 有效期
	private String syrq;
	//签发日期
	private String qfrq;
	// 类型
	private String type;

	/**
	 * Fills only id, name, dabh and sfzmhm; modelType, dateTime, zt, ljje, zxbh, syrq, qfrq and
	 * type stay null.
	 */
	public PersionalInfo(int id, String persionName, String dabh, String sfzmhm) {
		super();
		this.id = id;
		this.persionName = persionName;
		this.dabh = dabh;
		this.sfzmhm = sfzmhm;

	}

	/**
	 * Takes every field except id, which stays 0; the argument order (name, modelType, dateTime,
	 * dabh, sfzmhm, ...) differs from the field declaration order, so callers must match this
	 * signature rather than the field list.
	 */
	public PersionalInfo(String persionName, String modelType, String dateTime,
			String dabh, String sfzmhm, String zt, String ljje, String zxbh,
			String syrq, String qfrq,String type) {
		super();
		this.persionName = persionName;
		this.modelType = modelType;
		this.dateTime = dateTime;
		this.dabh = dabh;
		this.sfzmhm = sfzmhm;
		this.zt = zt;
		this.ljje = ljje;
		this.zxbh = zxbh;
		this.syrq = syrq;
		this.qfrq = qfrq;
		this.type=type;
	}

	/**
	 * Same parameter order as the eleven-argument constructor with id added in front, so it is the
	 * only constructor that sets every field.
	 */
	public PersionalInfo(int id, String persionName, String modelType,
			String dateTime, String dabh, String sfzmhm, String zt,
			String ljje, String zxbh, String syrq, String qfrq ,String type) {
		super();
		this.id = id;
		this.persionName = persionName;
		this.modelType = modelType;
		this.dateTime = dateTime;
		this.dabh = dabh;
		this.sfzmhm = sfzmhm;
		this.zt = zt;
		this.ljje = ljje;
		this.zxbh = zxbh;
		this.syrq = syrq;
		this.qfrq = qfrq;
		this.type=type;
	}

	/**
	 * Leaves every field at its default so it can be filled afterwards through the setters.
	 */
	public PersionalInfo() {
	}

	public String getPersionName() {
		return persionName;
	}

	public void setPersionName(String persionName) {
		this.persionName = persionName;
	}

	public String getModelType() {
		return modelType;
	}

	public void setModelType(String modelType) {
		this.modelType = modelType;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getDabh() {
		return dabh;
	}

	public void setDabh(String dabh) {
		this.dabh = dabh;
	}

	public String getSfzmhm() {
		return sfzmhm;
	}

	public void setSfzmhm(String sfzmhm) {
		this.sfzmhm = sfzmhm;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getLjje() {
		return ljje;
	}

	public void setLjje(String ljje) {
		this.ljje = ljje;
	}

	public String getZxbh() {
		return zxbh;
	}

	public void setZxbh(String zxbh) {
		this.zxbh = zxbh;
	}

	public String getSyrq() {
		return syrq;
	}

	public void setSyrq(String syrq) {
		this.syrq = syrq;
	}

	public String getQfrq() {
		return qfrq;
	}

	public void setQfrq(String qfrq) {
		this.qfrq = qfrq;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	



}
