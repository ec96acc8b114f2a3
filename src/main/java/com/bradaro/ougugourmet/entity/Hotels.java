/*
 * Holds one page of restaurant results: a list of HotelsRestaurants plus paging values and other
 * counts, as in the sample above. Only restaurants is structured, and page, total and the rest
 * stay text. Unlike HotelsRestaurants, this wrapper is not Serializable.
 */
package com.bradaro.ougugourmet.entity;

import java.util.List;

/**
 *"page":"0",
 *"pagesize":"2",
 *"total":"2",
 *"tags":"3",
 *"users":"3",
 *"restaurants":"2",
 *"tables":"3",
 *"dishes":"3",
 *"menus":"4",
 *"coupons":"1",
 *"discounts":"2",
 *"dishsets":"5",
 *"comments":"4096",
 */
public class Hotels {
	
	private String page;
	private String pagesize;
	private String total;
	private String tags;
	private String users;
	/**
	 * getRestaurants returns this stored list itself, so a caller that edits it changes this
	 * object; it is null unless set.
	 */
	private List<HotelsRestaurants> restaurants;
	private String tables;
	private String dishes;
	private String menus;
	private String coupons;
	/**
	 * Here discounts is a plain string, whereas Discountss holds discounts as a list of
	 * DiscountssDiscounts, so the two response shapes are not interchangeable.
	 */
	private String discounts;
	private String dishsets;
	private String comments;
	
	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getPagesize() {
		return pagesize;
	}

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getUsers() {
		return users;
	}

	public void setUsers(String users) {
		this.users = users;
	}

	public List<HotelsRestaurants> getRestaurants() {
		return restaurants;
	}

	public void setRestaurants(List<HotelsRestaurants> restaurants) {
		this.restaurants = restaurants;
	}

	public String getTables() {
		return tables;
	}

	public void setTables(String tables) {
		this.tables = tables;
	}

	public String getDishes() {
		return dishes;
	}

	public void setDishes(String dishes) {
		this.dishes = dishes;
	}

	public String getMenus() {
		return menus;
	}

	public void setMenus(String menus) {
		this.menus = menus;
	}

	public String getCoupons() {
		return coupons;
	}

	public void setCoupons(String coupons) {
		this.coupons = coupons;
	}

	public String getDiscounts() {
		return discounts;
	}

	public void setDiscounts(String discounts) {
		this.discounts = discounts;
	}

	public String getDishsets() {
		return dishsets;
	}

	public void setDishsets(String dishsets) {
		this.dishsets = dishsets;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * The restaurants list prints through List.toString, and since HotelsRestaurants defines no
	 * toString, each entry shows in Object's class-name-and-hash form.
	 */
	@Override
	public String toString() {
		return "Hotels [page=" + page + ", pagesize=" + pagesize + ", total="
				+ total + ", tags=" + tags + ", users=" + users
				+ ", restaurants=" + restaurants + ", tables=" + tables
				+ ", dishes=" + dishes + ", menus=" + menus + ", coupons="
				+ coupons + ", discounts=" + discounts + ", dishsets="
				+ dishsets + ", comments=" + comments + "]";
	}

}
