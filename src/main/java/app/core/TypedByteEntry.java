/*
 * Pairs a tag type byte with an item and renders both through format entry 8601, together with the
 * item's name text.
 */
package app.core;

public final class TypedByteEntry {
    public byte tagType;
    public GameItem tagInfo;

    @Override
    public final String toString() {
        return Strings2.format(8601, Byte.toString(this.tagType), Strings2.get(this.tagInfo.nameId));
    }
}
