/*
 * Holds one result row as plain fields with getters and setters and no checks; ID and KFFS start
 * at -1 and the String fields at null, so an unset field can be told apart from one that was
 * filled in.
 */
package com.valterel.gztv.violation.entity;

public class NewResultListEntity {

	/**
	 * Because -1 is the starting value, a caller can test for -1 to know that setID was never
	 * called.
	 */
	private int ID = -1;
	private String WFXW = null;//违法行为
	private String CLBJ = null;//处理标记
	private String FKJE = null; //罚款金额
	/**
	 * An int unlike FKJE and CFCS, which stay as strings; -1 marks "not set", so a real score of
	 * zero stays distinct.
	 */
	private int KFFS = -1;//扣分分数
	private String CFCS = null; //处罚次数
	private String CJJG = null; //采集机关
	private String WFDZ = null; //违法地址

	public int getID() {
		return ID;
	}

	public void setID(int id) {
		ID = id;
	}

	public String getWFXW() {
		return WFXW;
	}

	public void setWFXW(String wFXW) {
		WFXW = wFXW;
	}

	public String getCLBJ() {
		return CLBJ;
	}

	public void setCLBJ(String cLBJ) {
		CLBJ = cLBJ;
	}

	public String getFKJE() {
		return FKJE;
	}

	public void setFKJE(String fKJE) {
		FKJE = fKJE;
	}

	public int getKFFS() {
		return KFFS;
	}

	public void setKFFS(int kFFS) {
		KFFS = kFFS;
	}

	public String getCFCS() {
		return CFCS;
	}

	public void setCFCS(String cFCS) {
		CFCS = cFCS;
	}

	public String getCJJG() {
		return CJJG;
	}

	public void setCJJG(String cJJG) {
		CJJG = cJJG;
	}

	public String getWFDZ() {
		return WFDZ;
	}

	public void setWFDZ(String wFDZ) {
		WFDZ = wFDZ;
	}
}
