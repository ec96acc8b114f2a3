/*
 * The suggestions are a public array, read directly without a getter.
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/keywords: {"success":"true","result":["keyword",...]}.
 */
public class KeyWords {
	public String[] result;

}
