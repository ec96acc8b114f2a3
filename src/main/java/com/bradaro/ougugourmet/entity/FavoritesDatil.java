/*
 * Holds one favorite entry: ids for the entry itself, its origin, user, restaurant and dish, plus
 * a type, creation time, address, picture, average spend and three flag strings. It also nests a
 * HotelsRestaurantsLocation and a FavoritesRest. Unlike several sibling entities it does not
 * implement Serializable, so it cannot pass through Java serialization as it stands.
 */
package com.bradaro.ougugourmet.entity;

public class FavoritesDatil {
	private String oid;
	private String name;
	private String originid;
	private String userid;
	private String type;
	private String restid;
	private String dishid;
	private String createdTime;
	private String address;
	/**
	 * Typed as HotelsRestaurantsLocation, while HotelsRestaurants stores a HotelDetailsLocation,
	 * so location objects cannot be moved directly between the two classes.
	 */
	private HotelsRestaurantsLocation location;
	private String picture;
	private String averageComsume;
	/**
	 * isquan, ishui and iszhe are string flags, so callers compare text such as "0" or "1" rather
	 * than booleans.
	 */
	private String isquan;
	private String ishui;
	private String iszhe;
	/**
	 * The nested restaurant object, null until set.
	 */
	private FavoritesRest rest;
	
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
	public String getOriginid() {
		return originid;
	}
	public void setOriginid(String originid) {
		this.originid = originid;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getRestid() {
		return restid;
	}
	public void setRestid(String restid) {
		this.restid = restid;
	}
	public String getDishid() {
		return dishid;
	}
	public void setDishid(String dishid) {
		this.dishid = dishid;
	}
	public String getCreatedTime() {
		return createdTime;
	}
	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public HotelsRestaurantsLocation getLocation() {
		return location;
	}
	public void setLocation(HotelsRestaurantsLocation location) {
		this.location = location;
	}
	public String getPicture() {
		return picture;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public String getAverageComsume() {
		return averageComsume;
	}
	public void setAverageComsume(String averageComsume) {
		this.averageComsume = averageComsume;
	}
	public String getIsquan() {
		return isquan;
	}
	public void setIsquan(String isquan) {
		this.isquan = isquan;
	}
	public String getIshui() {
		return ishui;
	}
	public void setIshui(String ishui) {
		this.ishui = ishui;
	}
	public String getIszhe() {
		return iszhe;
	}
	public void setIszhe(String iszhe) {
		this.iszhe = iszhe;
	}
	public FavoritesRest getRest() {
		return rest;
	}
	public void setRest(FavoritesRest rest) {
		this.rest = rest;
	}
	/**
	 * Concatenates every field, so location and rest appear through their own toString results, or
	 * as "null" when unset.
	 */
	@Override
	public String toString() {
		return "FavoritesDatil [oid=" + oid + ", name=" + name
				+ ", originid=" + originid + ", userid=" + userid + ", type="
				+ type + ", restid=" + restid + ", dishid=" + dishid
				+ ", createdTime=" + createdTime + ", address=" + address
				+ ", location=" + location + ", picture=" + picture
				+ ", averageComsume=" + averageComsume + ", isquan=" + isquan
				+ ", ishui=" + ishui + ", iszhe=" + iszhe + ", rest=" + rest
				+ "]";
	}

	
}
