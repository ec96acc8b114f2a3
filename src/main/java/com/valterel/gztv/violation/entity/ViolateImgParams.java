/*
 * Request that names one violation record by its ID in order to fetch its pictures.
 */
package com.valterel.gztv.violation.entity;

/**
 * 查看违章图片的业务参数: 违章记录的 ID (NewResultListEntity.getID)
 */
public class ViolateImgParams {

	private int ID;

	public void setID(int id) {
		ID = id;
	}
}
