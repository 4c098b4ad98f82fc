/*
 * Mutable holder pairing a kind byte with a TextureRegion value.
 */
package app.core;

public final class Slot2 {
    public byte kind;
    public TextureRegion value;
}
