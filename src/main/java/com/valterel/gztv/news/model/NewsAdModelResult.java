/*
 * Response wrapper for the news ad request: an error code, its message and the list of ads, all
 * read-only.
 */
package com.valterel.gztv.news.model;

import java.util.List;

/**
 * 新闻广告接口的返回：errorCode "0" 为成功
 */
public class NewsAdModelResult {

	private String errorCode;
	private String errorMsg;
	private List<NewsAdModel> data;

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public List<NewsAdModel> getData() {
		return data;
	}
}
