/*
 * Holds one paged response in which discounts is the only structured value: a list of
 * DiscountssDiscounts. page, pagesize, total and fourteen other values stay plain strings. Getters
 * and setters only store and return fields, so nothing checks that total or page agree with the
 * size of the list.
 */
package com.bradaro.ougugourmet.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes the discounts list, which works only if the list and
 * each DiscountssDiscounts in it are serializable. With no declared serialVersionUID the JVM
 * derives one from the class shape, so adding or removing fields stops older serialized copies
 * from being read back.
 */
public class Discountss implements Serializable {
	/**
	 * Paging values are text, such as "0" rather than 0, so callers must parse them before doing
	 * any arithmetic.
	 */
	private String page;
	private String pagesize;
	private String total;
	private String tags;
	private String users;
	private String restaurants;
	private String tables;
	private String dishes;
	private String menus;
	private String coupons;
	/**
	 * The one field holding objects rather than a string, and null until set.
	 */
	private List<DiscountssDiscounts> discounts;
	private String dishsets;
	private String comments;
	private String categorys;
	private String events;
	private String favorites;
	private String reservations;

	public String getCategorys() {
		return categorys;
	}

	public void setCategorys(String categorys) {
		this.categorys = categorys;
	}

	public String getEvents() {
		return events;
	}

	public void setEvents(String events) {
		this.events = events;
	}

	public String getFavorites() {
		return favorites;
	}

	public void setFavorites(String favorites) {
		this.favorites = favorites;
	}

	public String getReservations() {
		return reservations;
	}

	public void setReservations(String reservations) {
		this.reservations = reservations;
	}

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

	public String getRestaurants() {
		return restaurants;
	}

	public void setRestaurants(String restaurants) {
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

	public List<DiscountssDiscounts> getDiscounts() {
		return discounts;
	}

	public void setDiscounts(List<DiscountssDiscounts> discounts) {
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

}
