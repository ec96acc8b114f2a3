/*
 * Describes one city as parsed from the get_city reply in RestService, so each field name must
 * match its JSON key; PlaneCitydapter shows only title.
 */
package com.valterel.gztv.plane.model;

public class PlaneCityModel {
	/**
	 * Stored as text like every other field here; nothing in this class checks its form.
	 */
	private String iata_id;
	private String title;//城市名称
	private String country;//国家简称
	private String countryname;//国家名称
	/**
	 * Kept as a string, not a boolean, so any check compares the text the server sends.
	 */
	private String ishot;//是否是热门
	private String pinyin;//拼音
	private String shouzm;//首字母
	private String jianpin;//简拼
	
	public String getIata_id() {
		return iata_id;
	}
	public void setIata_id(String iata_id) {
		this.iata_id = iata_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getCountryname() {
		return countryname;
	}
	public void setCountryname(String countryname) {
		this.countryname = countryname;
	}
	public String getIshot() {
		return ishot;
	}
	public void setIshot(String ishot) {
		this.ishot = ishot;
	}
	public String getPinyin() {
		return pinyin;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	public String getShouzm() {
		return shouzm;
	}
	public void setShouzm(String shouzm) {
		this.shouzm = shouzm;
	}
	public String getJianpin() {
		return jianpin;
	}
	public void setJianpin(String jianpin) {
		this.jianpin = jianpin;
	}
	
}
