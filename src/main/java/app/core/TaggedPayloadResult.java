/*
 * Immutable pairing of an int code and a payload object; the dur argument goes to ValueHolderBase.
 */
package app.core;

public final class TaggedPayloadResult extends ValueHolderBase {
    public final Object payload;
    public final int code;

    public TaggedPayloadResult(int type, int dur, Object value) {
        super(dur);
        payload = value;
        code = type;
    }
}
