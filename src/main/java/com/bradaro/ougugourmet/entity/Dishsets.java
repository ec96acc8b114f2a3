/*
 * Wraps a set-meal list reply. The entries are reached as getResult().getTickets().
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/tickets: {"success":"true","result":{"tickets":[...]}}; Gson reads the whole body, result into Dishsetss.
 */
public class Dishsets {
	private Dishsetss result;

	public Dishsetss getResult() {
		return result;
	}

}
