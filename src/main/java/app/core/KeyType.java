/*
 * Fixes getKind to byte 4 for every subclass, which cannot override it.
 */
package app.core;

public abstract class KeyType extends FlaggedNode {
    @Override
    public final byte getKind() { return (byte) 4; }
}
