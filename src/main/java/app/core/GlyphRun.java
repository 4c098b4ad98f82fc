/*
 * Reusable record of a run of characters with their tint values and width, height and depth.
 * release empties both lists for reuse. toString prints the characters followed by width, depth
 * and height.
 */
package app.core;

public final class GlyphRun implements Releasable
{
    public ArrayBase chars = new ArrayBase();
    public float     depth;
    public FloatList2   tint  = new FloatList2();
    public float     height;
    public float     width;

    @Override
    public final void release()
    {
        chars.clear();
        // Only the tint list's size is reset.
        tint.size = 0;
    }


    @Override
    public final String toString()
    {
        // The capacity allows 32 characters beyond the glyphs for the three numbers; for example,
        // 5 glyphs give 37.
        final StringBuilder k = new StringBuilder(chars.size + 32);

        final ArrayBase list = this.chars;
        final int size = list.size;
        for (int idx = 0; idx < size; ++idx)
        {
            // Each element is read as a ChunkedByteMap whose charCode is taken as one char.
            k.append((char) ((ChunkedByteMap) list.get(idx)).charCode);
        }

        return k.append(", ").append(this.width).append(", ").append(this.depth).append(", ").append(this.height)
            .toString();
    }
}
