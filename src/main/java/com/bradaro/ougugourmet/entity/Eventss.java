/*
 * Holds only the event list, where each entry is a read-only EventssEvents.
 */
package com.bradaro.ougugourmet.entity;

import java.util.List;

/**
 * The result of event/events: the events.
 */
public class Eventss {

	private List<EventssEvents> events;

	public List<EventssEvents> getEvents() {
		return events;
	}

}
