/*
 * A read-only event record. tagsid and ispublic are plain strings, so compare them as text, for
 * example ispublic against "1".
 */
package com.bradaro.ougugourmet.entity;

/**
 * One event: tagsid is the tag it belongs to, ispublic "1" for a public one.
 */
public class EventssEvents {
	private String oid;
	private String title;
	private String tagsid;
	private String ispublic;

	public String getOid() {
		return oid;
	}

	public String getTitle() {
		return title;
	}

	public String getTagsid() {
		return tagsid;
	}

	public String getIspublic() {
		return ispublic;
	}

}
