/*
 * Holds one restaurant entry from a list response: id and name, several counters, phone, address,
 * a HotelDetailsLocation, picture, sort value, average spend, a reservation flag, a list of
 * Emptyseats, a description and further flag strings. Every scalar is text, so a count such as
 * likeCount must be parsed before arithmetic. As a Serializable class, an instance can be written
 * only if its location object and each Emptyseats element are serializable as well, and Emptyseats
 * is.
 */
package com.bradaro.ougugourmet.entity;

import java.io.Serializable;
import java.util.List;

/**   放在  restaurants: 里的 bean 类 
 *      "oid": "HOTEL00000710",
		        "reserveCount": "1",
		        "likeCount": "1",
		        "checkinCount": "2",
		        "commentCount": "0",
		        "favoriteCount": "0",
		        "resSort": "3",
		        "averageComsume": "",
		        "isReservation": "1",
		        "description": "111",
		        "isfavorites": "1",
		        "moodsCount": "0",
		        "iszhe": "0",
		        "ishui": "0",
		        "isquan": "0"
 */
public class HotelsRestaurants implements Serializable {
	private String oid;
	private String name;
	private String reserveCount;
	private String likeCount;
	private String checkinCount;
	private String commentCount;
	private String favoriteCount;
	private String phone;
	private String address;
	/**
	 * Typed as HotelDetailsLocation, not the HotelsRestaurantsLocation that FavoritesDatil uses.
	 */
	private HotelDetailsLocation location;
	private String picture;
	private String resSort;
	/**
	 * Kept as text; an empty value cannot be parsed as a number, so check it before converting.
	 */
	private String averageComsume;
	/**
	 * A string flag compared as text, not a boolean.
	 */
	private String isReservation;
	/**
	 * Null unless set; getEmptyseats returns the stored list itself.
	 */
	private List<Emptyseats> emptyseats;
	private String description;
	/**
	 * The accessors for description and the five flag fields come before those five fields are
	 * declared; Java allows members in any order, so this placement has no effect.
	 */
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIsfavorites() {
		return isfavorites;
	}

	public void setIsfavorites(String isfavorites) {
		this.isfavorites = isfavorites;
	}

	public String getMoodsCount() {
		return moodsCount;
	}

	public void setMoodsCount(String moodsCount) {
		this.moodsCount = moodsCount;
	}

	public String getIszhe() {
		return iszhe;
	}

	public void setIszhe(String iszhe) {
		this.iszhe = iszhe;
	}

	public String getIshui() {
		return ishui;
	}

	public void setIshui(String ishui) {
		this.ishui = ishui;
	}

	public String getIsquan() {
		return isquan;
	}

	public void setIsquan(String isquan) {
		this.isquan = isquan;
	}

	/**
	 * These five fields back the accessors above; moving them up would not change behavior.
	 */
	private String isfavorites;
	private String moodsCount;
	private String iszhe;
	private String ishui;
	private String isquan;
	
	public List<Emptyseats> getEmptyseats() {
		return emptyseats;
	}

	public void setEmptyseats(List<Emptyseats> emptyseats) {
		this.emptyseats = emptyseats;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getReserveCount() {
		return reserveCount;
	}

	public void setReserveCount(String reserveCount) {
		this.reserveCount = reserveCount;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public String getCheckinCount() {
		return checkinCount;
	}

	public void setCheckinCount(String checkinCount) {
		this.checkinCount = checkinCount;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getFavoriteCount() {
		return favoriteCount;
	}

	public void setFavoriteCount(String favoriteCount) {
		this.favoriteCount = favoriteCount;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public HotelDetailsLocation getLocation() {
		return location;
	}

	public void setLocation(HotelDetailsLocation location) {
		this.location = location;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getResSort() {
		return resSort;
	}

	public void setResSort(String resSort) {
		this.resSort = resSort;
	}

	public String getAverageComsume() {
		return averageComsume;
	}

	public void setAverageComsume(String averageComsume) {
		this.averageComsume = averageComsume;
	}

	public String getIsReservation() {
		return isReservation;
	}

	public void setIsReservation(String isReservation) {
		this.isReservation = isReservation;
	}

}
