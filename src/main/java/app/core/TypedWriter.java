/*
 * Writes one value into a ByteBuffer in a format chosen by kind, acting as a BiConsumer over
 * (buffer, value). Kinds 1, 2, 3, 5, 6 and 9 put a byte field of an app object, while 7 and 8 put
 * a short id. The other kinds write a boxed primitive directly. The value's class must match the
 * kind, or the cast throws ClassCastException. Each write advances the buffer's position, and
 * throws BufferOverflowException when too little space remains.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.function.BiConsumer;


public final class TypedWriter implements BiConsumer {
    /**
     * Fixed at construction, and selects the branch taken on every accept call.
     */
    public final int kind;

    public TypedWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object buffer, Object value) {
        // Kinds that share a type are written the same way. Kinds 0, 4, 11 to 14, 25 and 26 all
        // write a Short as two bytes in the buffer's byte order, so (short) 300 becomes 0x01 0x2C
        // under the default big-endian order.
        switch (this.kind) {
            case 0:
                ((ByteBuffer) buffer).putShort(((Short) value).shortValue());
                return;
            case 1:
                ((ByteBuffer) buffer).put(((MonsterInfo) value).code);
                return;
            case 2:
                ((ByteBuffer) buffer).put(((LineupKind) value).code);
                return;
            case 3:
                ((ByteBuffer) buffer).put(((ActionType) value).code);
                return;
            case 4:
                ((ByteBuffer) buffer).putShort(((Short) value).shortValue());
                return;
            case 5:
                ((ByteBuffer) buffer).put(((Direction2) value).code);
                return;
            case 6:
                ((ByteBuffer) buffer).put(((AvatarPart) value).id);
                return;
            // Kinds 7 and 8 write two bytes taken from the object's short id.
            case 7:
                ((ByteBuffer) buffer).putShort(((Unit3) value).unitId);
                return;
            case 8:
                ((ByteBuffer) buffer).putShort(((GameItem) value).itemId);
                return;
            case 9:
                ((ByteBuffer) buffer).put(((TurnStage) value).code);
                return;
            // Kinds 10, 15 to 17, 20 to 23, 27 and 28 write one byte from a Byte.
            case 10:
                ((ByteBuffer) buffer).put(((Byte) value).byteValue());
                return;
            case 11:
                ((ByteBuffer) buffer).putShort(((Short) value).shortValue());
                return;
            case 12:
                ((ByteBuffer) buffer).putShort(((Short) value).shortValue());
                return;
            case 13:
                ((ByteBuffer) buffer).putShort(((Short) value).shortValue());
                return;
            case 14:
                ((ByteBuffer) buffer).putShort(((Short) value).shortValue());
                return;
            case 15:
                ((ByteBuffer) buffer).put(((Byte) value).byteValue());
                return;
            case 16:
                ((ByteBuffer) buffer).put(((Byte) value).byteValue());
                return;
            case 17:
                ((ByteBuffer) buffer).put(((Byte) value).byteValue());
                return;
            // Kinds 18 and 19 write a four-byte int.
            case 18:
                ((ByteBuffer) buffer).putInt(((Integer) value).intValue());
                return;
            case 19:
                ((ByteBuffer) buffer).putInt(((Integer) value).intValue());
                return;
            case 20:
                ((ByteBuffer) buffer).put(((Byte) value).byteValue());
                return;
            case 21:
                ((ByteBuffer) buffer).put(((Byte) value).byteValue());
                return;
            case 22:
                ((ByteBuffer) buffer).put(((Byte) value).byteValue());
                return;
            case 23:
                ((ByteBuffer) buffer).put(((Byte) value).byteValue());
                return;
            // Kind 24 writes an eight-byte long.
            case 24:
                ((ByteBuffer) buffer).putLong(((Long) value).longValue());
                return;
            case 25:
                ((ByteBuffer) buffer).putShort(((Short) value).shortValue());
                return;
            case 26:
                ((ByteBuffer) buffer).putShort(((Short) value).shortValue());
                return;
            case 27:
                ((ByteBuffer) buffer).put(((Byte) value).byteValue());
                return;
            case 28:
                ((ByteBuffer) buffer).put(((Byte) value).byteValue());
                return;
            // Unlisted kinds, including negative ones, are not rejected; they expect a Byte and
            // write one byte.
            default:
                ((ByteBuffer) buffer).put(((Byte) value).byteValue());
                return;
        }
    }

    /**
     * Delegates to the default BiConsumer.andThen, which runs this writer and then the given
     * consumer with the same arguments, and throws NullPointerException for a null consumer.
     */
    public final BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer.super.andThen(biConsumer);
    }
}
