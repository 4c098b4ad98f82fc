/*
 * Base for typed outgoing packets. Subclasses must supply write and may override the defaults:
 * disabled, accepts everything, priority 0.
 */
package app.core;

import java.nio.ByteBuffer;

public abstract class Packet2 {
    public final byte type;

    public boolean isEnabled() {
        return false;
    }

    public boolean canAccept(PetStats bt, Unit3 j) {
        return true;
    }

    public int getPriority() {
        return 0;
    }

    public Packet2(byte b) {
        type = b;
    }

    public abstract void write(ByteBuffer byteBuffer);
}
