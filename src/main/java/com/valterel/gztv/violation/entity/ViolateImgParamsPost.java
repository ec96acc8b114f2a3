/*
 * Adds ViolateImgParams business parameters to the shared fields inherited from PublicParams.
 */
package com.valterel.gztv.violation.entity;

public class ViolateImgParamsPost extends PublicParams {
	
	//业务参数
	private ViolateImgParams params;

	public ViolateImgParams getParams() {
		return params;
	}

	public void setParams(ViolateImgParams params) {
		this.params = params;
	}

}
