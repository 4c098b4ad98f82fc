/*
 * Defines six shared touch states, each tagged with a numeric code from -1 to 4 stored as a byte.
 */
package app.core;

public final class TouchState {

    public static final TouchState NONE = new TouchState(-1);
    public static final TouchState IDLE = new TouchState(0);
    public static final TouchState PRESSED = new TouchState(1);
    public static final TouchState MOVING = new TouchState(2);
    public static final TouchState FLINGING = new TouchState(3);
    public static final TouchState SETTLED = new TouchState(4);

    public final byte code;

    public TouchState(int code) {
        // The narrowing cast keeps only the low eight bits; for example, 300 would be stored as
        // 44.
        this.code = (byte) code;
    }
}
