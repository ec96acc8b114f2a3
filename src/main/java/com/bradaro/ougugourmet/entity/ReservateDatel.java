/*
 * Wraps a single-reservation reply. Its result is one ReservationsDatil, the same type
 * OrderListAdapter shows.
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of restaurant/reservation: {"success":"true","result":{...}}; Gson reads the whole body, result into ReservationsDatil.
 */
public class ReservateDatel {
	private ReservationsDatil result;

	public ReservationsDatil getResult() {
		return result;
	}

}
