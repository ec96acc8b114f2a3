/*
 * Wraps a reservation-list reply. The list is reached as getResult().getReservations().
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/reservations: {"success":"true","result":{...}}; Gson reads the whole body, result into Reservationss.
 */
public class Reservations {
	private Reservationss result;

	public Reservationss getResult() {
		return result;
	}

}
