/*
 * Wraps an event reply. The events are reached as getResult().getEvents().
 */
package com.bradaro.ougugourmet.entity;

/**
 * Reply of event/events: {"success":"true","result":{"events":[...]}}; Gson reads the whole body, result into Eventss.
 */
public class Events {
	private Eventss result;

	public Eventss getResult() {
		return result;
	}

}
