/*
 * Holds only the list that OrderListAdapter shows, one row per reservation.
 */
package com.bradaro.ougugourmet.entity;

import java.util.List;

/**
 * The user's reservations.
 */
public class Reservationss {
	private List<ReservationsDatil> reservations;

	public List<ReservationsDatil> getReservations() {
		return reservations;
	}

}
