/*
 * Generic holder for responses that wrap their payload in a single data field; the payload is only
 * read back through getData.
 */
package com.valterel.gztv.common.model;

/**
 * 接口返回的通用结构：{"data": ...}
 */
public class BaseDataModel<T> {

	private T data;

	public T getData() {
		return data;
	}
}
