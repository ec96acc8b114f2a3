/*
 * Holds only the city list, where each entry pairs a citycode with a name.
 */
package com.bradaro.ougugourmet.entity;

import java.util.List;

/**
 * The result of restaurant/citys: the cities served.
 */
public class Cityss {

	private List<CityssCitys> citys;

	public List<CityssCitys> getCitys() {
		return citys;
	}

}
