/*
 * A Serializable holder for one bill record: account name, item type, bill cycle, fee and state.
 * Every field is a String, and each is read by PaymentBillListAdapter to fill one text view.
 */
package com.valterel.gztv.dvb.model;

import java.io.Serializable;

public class PaymentBillModel implements Serializable {
	/**
	 * A fixed id keeps serialized instances readable without depending on a computed default id.
	 */
	private static final long serialVersionUID = 1L;

	private String accountName;
	private String accountItemType;
	private String billCycle;
	private String fee;
	private String billState;

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountItemType() {
		return accountItemType;
	}

	public void setAccountItemType(String accountItemType) {
		this.accountItemType = accountItemType;
	}

	public String getBillCycle() {
		return billCycle;
	}

	public void setBillCycle(String billCycle) {
		this.billCycle = billCycle;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getBillState() {
		return billState;
	}

	public void setBillState(String billState) {
		this.billState = billState;
	}

}
