/*
 * Holds a single immutable object, which toString prints as the payload.
 */
package app.core;

public final class Event {
	public Event(Object type1) {
		type = type1;
	}

	@Override
	public final String toString() {
		return String.format("Event{type: %s, payload: %s}", EventType.class, type);
	}

	public final Object type;
}
