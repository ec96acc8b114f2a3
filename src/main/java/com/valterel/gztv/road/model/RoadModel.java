/*
 * Serializable placeholder for one road condition entry; it holds no fields.
 */
package com.valterel.gztv.road.model;

import java.io.Serializable;

/**
 * 路况（路况接口list数组中的一项）
 */
public class RoadModel implements Serializable {
	private static final long serialVersionUID = 1L;

}
