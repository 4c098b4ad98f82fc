/*
 * Subclasses encode a code point into a RangeCursor, and appendCodePoint then trims or marks that
 * range where it reaches the high-surrogate block.
 */
package app.core;

import java.util.Iterator;

public abstract class CodePointIterable implements Iterable
{

    /**
     * Returns false when the code point cannot be encoded; appendCodePoint passes that result
     * straight back.
     */
    public abstract boolean encode(int codePoint, ValueMapper valueMapper, RangeCursor encoder);

    @Override
    public final Iterator iterator() { return new CodePointIterator(this, 0); }

    public final boolean appendCodePoint(int codePoint, RangeCursor encoder)
    {
        if(!encode(codePoint,null,encoder)) { return false; }
        int limit = encoder.end;
        // ranges that reach into the high surrogates (0xD800-0xDBFF) need extra handling
        if(limit < 55295 || codePoint > 56319) { return true; }
        // Example: with state 0, code point 55000 and end 56000, the end is clipped to 55295; with
        // code point 55300 and end 60000, state becomes 1 and the end is clipped to 56319.
        if(encoder.state == 1) { if(limit >= 56319) { return true; } }
        else if(codePoint <= 55295) { encoder.end = 55295; return true; }
        else
        {
            encoder.state = 1;
            if(limit > 56319)
            {
                encoder.end = 56319;
                return true;
            }
        }
        // Probes the first low surrogate, 56320; if the cursor is still in state 1 afterwards,
        // only its start is moved to the code point.
        if(encode(56320,null,encoder) && encoder.state == 1) { encoder.start = codePoint; return true; }
        encoder.start = codePoint;
        encoder.end = 56319;
        encoder.state = 1;
        return true;
    }
}
