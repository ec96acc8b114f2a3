/*
 * Holds a skin list result, an error message plus the SkinImpl entries under program, both null
 * until set.
 */
package com.valterel.gztv.mainPage;

import java.util.List;

/**
 * 皮肤实体类
 * 
 * 
 */
public class SkinListImpl {
	
	private String errormessage = null;
	private List<SkinImpl> program = null;
	public String getErrormessage() {
	
		return errormessage;
	}
	public void setErrormessage(String errormessage) {
	
		this.errormessage = errormessage;
	}
	public List<SkinImpl> getProgram() {
	
		return program;
	}
	public void setProgram(List<SkinImpl> program) {
	
		this.program = program;
	}
	
}
