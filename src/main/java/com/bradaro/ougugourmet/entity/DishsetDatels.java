/*
 * Carries one dish record as twenty-four string fields: id, cid, types, serial, names, two image
 * sources, unit, standard, weight, marketprice, prepay, price, integral, num, summary, order,
 * ischeck, browsenum, two timestamps, a display name, ordersnum and content. Nothing is typed or
 * validated. Prices and counts therefore arrive as text and must be parsed by whoever uses them.
 * Each setter simply replaces its field.
 */
package com.bradaro.ougugourmet.entity;

/** 特色菜 
 *    */
public class DishsetDatels {

	private String id;
	private String cid;
	private String types;
	private String serial;
	private String names;
	/**
	 * Paired with images_src_big; the two are set independently, so either may be null while the
	 * other is filled.
	 */
	private String images_src;
	private String unit;
	private String standard;
	private String weight;
	/**
	 * marketprice, prepay and price are separate strings; nothing here compares or computes with
	 * them, so a value such as "12.50" stays text until a caller parses it.
	 */
	private String marketprice;
	private String prepay;
	private String price;
	private String integral;
	private String num;
	private String summary;
	/**
	 * order is not a Java keyword, so it serves as a field name, and getOrder and setOrder follow
	 * the usual bean naming.
	 */
	private String order;
	private String ischeck;
	private String browsenum;
	/**
	 * add_time and mod_time are stored as received text, and no date format is enforced.
	 */
	private String add_time;
	private String mod_time;
	private String ResDisplayName;
	private String images_src_big;
	private String ordersnum;
	private String content;
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getOrdersnum() {
		return ordersnum;
	}
	public void setOrdersnum(String ordersnum) {
		this.ordersnum = ordersnum;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	
	public String getTypes() {
		return types;
	}
	public void setTypes(String types) {
		this.types = types;
	}
	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public String getNames() {
		return names;
	}
	public void setNames(String names) {
		this.names = names;
	}
	public String getImages_src() {
		return images_src;
	}
	public void setImages_src(String images_src) {
		this.images_src = images_src;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getStandard() {
		return standard;
	}
	public void setStandard(String standard) {
		this.standard = standard;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getMarketprice() {
		return marketprice;
	}
	public void setMarketprice(String marketprice) {
		this.marketprice = marketprice;
	}
	public String getPrepay() {
		return prepay;
	}
	public void setPrepay(String prepay) {
		this.prepay = prepay;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getIntegral() {
		return integral;
	}
	public void setIntegral(String integral) {
		this.integral = integral;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getIscheck() {
		return ischeck;
	}
	public void setIscheck(String ischeck) {
		this.ischeck = ischeck;
	}
	public String getBrowsenum() {
		return browsenum;
	}
	public void setBrowsenum(String browsenum) {
		this.browsenum = browsenum;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getMod_time() {
		return mod_time;
	}
	public void setMod_time(String mod_time) {
		this.mod_time = mod_time;
	}
	public String getResDisplayName() {
		return ResDisplayName;
	}
	/**
	 * The field name starts with a capital letter, so this setter assigns it without this, because
	 * the parameter resDisplayName differs only in case.
	 */
	public void setResDisplayName(String resDisplayName) {
		ResDisplayName = resDisplayName;
	}
	public String getImages_src_big() {
		return images_src_big;
	}
	public void setImages_src_big(String images_src_big) {
		this.images_src_big = images_src_big;
	}

}
