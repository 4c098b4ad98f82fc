/*
 * Node holding a key, flags, a TimeSpan and child elements, and recording which child's rank
 * equals a requested key.
 */
package app.core;

public final class SymbolNode
{
    public static final TrackElement[] EMPTY_CHILDREN = new TrackElement[0];


    public final short key;
    public byte flags;
    public int defaultKey;
    public TimeSpan type;
    public TrackElement match = null;

    public TrackElement[] children;

    /**
     * currentKey is not passed on; -1 is used instead, so match stays null and defaultKey stays
     * -1.
     */
    public SymbolNode(short key, short currentKey)
    {
        this(key, (short) -1, (byte) 0, TimeSpan.ZERO, EMPTY_CHILDREN);
    }

    public SymbolNode(short key, short currentKey, byte flags, TimeSpan type, TrackElement[] children) {
        defaultKey = -1;
        this.key = key;
        this.flags = flags;
        this.type = type;
        this.children = children;

        // Null children are skipped, and if several ranks equal currentKey the last one wins; when
        // none does and currentKey is non-negative, it is kept in defaultKey.
        for (var token : children) {
            if (token != null && token.rank == currentKey) {
                match = token;
            }
        }

        if (currentKey >= 0 && match == null) {
            defaultKey = currentKey;
        }

    }
}
