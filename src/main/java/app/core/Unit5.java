/*
 * Npc subtype whose span and margin are both fixed at 1 and whose cache is a new ItemRenderer
 * built around this unit. The constructor passes all seventeen arguments to Npc unchanged, in the
 * same order.
 */
package app.core;

public final class Unit5 extends Npc {

    @Override
    public final byte getSpan()
    {
        return 1;
    }

    @Override
    public final byte getMargin()
    {
        return 1;
    }

    @Override
    public final HeldItemRenderer createCache()
    {
        return new ItemRenderer(this);
    }

    public Unit5(TimeSpan timespan, byte byte0, short word0, byte byte1, byte byte2, byte byte3, byte byte4, 
            byte byte5, byte byte6, GlyphAttributes glyphattributes, short word1, byte byte7, 
            boolean flag, boolean flag1, ByteBundle bytebundle, short aword0[], byte abyte0[])
    {
        super(timespan, byte0, word0, byte1, byte2, byte3, byte4, byte5, byte6, glyphattributes, word1, byte7, flag, flag1, bytebundle, aword0, abyte0);
    }
}
