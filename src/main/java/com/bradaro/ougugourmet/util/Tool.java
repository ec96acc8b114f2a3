/*
 * Gives each caller a new RestTemplate, so no template is shared between calls.
 */
package com.bradaro.ougugourmet.util;

import org.springframework.web.client.RestTemplate;

public class Tool {

	/** 访问接口用的RestTemplate：带默认的消息转换器，可把返回读成String */
	public static RestTemplate geTemplate() {
		return new RestTemplate(true);
	}
}
