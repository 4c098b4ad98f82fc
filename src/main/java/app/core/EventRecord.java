/*
 * An immutable pair of an event type and a byte code. toString renders TYPE(code), decoding the
 * code with ActivityState.fromCode only for EVENT_PHASE.
 */
package app.core;

public final class EventRecord {
    public final EventType type;
    public final byte code;

    public EventRecord(EventType eventType, byte b) {
        this.type = eventType;
        this.code = b;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        EventType eventType = this.type;
        return builder.append(eventType).append("(").append(eventType == EventType.EVENT_PHASE ? (Object) ActivityState.fromCode(this.code) : (Object) Byte.valueOf(this.code)).append(")").toString();
    }
}
