/*
 * Immutable holder for a type byte, a name, a ModeCode payload and a byte array; the array is
 * stored as passed, not copied.
 */
package app.core;

public final class TypedRecord2 {
    public final byte type;
    public final String name;
    public final ModeCode payload;
    public final byte[] data;

    public TypedRecord2(byte type, String name,
              ModeCode payload, byte[] data) {
        this.type = type;
        this.name = name;
        this.payload = payload;
        this.data = data;
    }
}
