/*
 * Plain data holder for one skin entry: an identifier, a display name and an image address, each
 * read and written through its getter and setter.
 */
package com.valterel.gztv.mainPage;

/**
 * 皮肤（皮肤列表program数组中的一项）
 */
public class SkinImpl {

	private String pid;
	private String name;
	private String image;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
