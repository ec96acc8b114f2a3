/*
 * Plain data holder for one city entry: a title, a country code and name, an iata_id, an ishot
 * value, and pinyin, shouzm and jianpin text fields. Every field is a String, ishot included, so
 * any test on it must compare text rather than a boolean. Fields never set stay null.
 */
package com.valterel.gztv.number;

public class PlaneCityModel {

	private String country;
	private String title;
	private String countryname;
	private String ishot;
	private String pinyin;
	private String shouzm;
	private String jianpin;
	private String iata_id;
	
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
