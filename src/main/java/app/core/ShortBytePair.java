package app.core;

/** A (byte, short) pair read from the data pack: a level-like byte and an id-like short (Unit3's use modifiers). */
public final class ShortBytePair {

    public final byte byteValue;
    public final short shortValue;

    public ShortBytePair(final byte byteValue, final short shortValue) {
        this.byteValue = byteValue;
        this.shortValue = shortValue;
    }
}
