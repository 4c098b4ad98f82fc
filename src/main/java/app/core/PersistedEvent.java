/*
 * Immutable record tying a numeric id and a required delivery context to an event, with equality,
 * hashing and text form all built from those three fields.
 */
package app.core;

public final class PersistedEvent {
    public final EventInternal event;
    public final long id;
    public final DeliveryContext transportContext;

    public PersistedEvent(long id, DeliveryContext transportContext, EventInternal event) {
        this.id = id;
        // Only the context is checked for null here; equals and hashCode call methods on it
        // without checks of their own.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PersistedEvent)) {
            return false;
        }
        PersistedEvent other = (PersistedEvent) obj;
        return this.id == other.id && this.transportContext.equals(other.transportContext) && this.event.equals(other.event);
    }

    @Override
    public final int hashCode() {
        long j = this.id;
        // Folds the 64-bit id into an int by XORing its high and low halves, then mixes in each
        // field with the multiplier 1000003, over the same three fields equals compares.
        return ((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "PersistedEvent{id=" + this.id + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
