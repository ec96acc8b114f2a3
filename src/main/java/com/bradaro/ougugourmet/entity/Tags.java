/*
 * Wraps a tag reply. The tags sit under result and are reached through getResult().
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/tags: {"success":"true","result":{...}}; Gson reads the whole body, result into Tagss.
 */
public class Tags {
	private Tagss result;

	public Tagss getResult() {
		return result;
	}

}
