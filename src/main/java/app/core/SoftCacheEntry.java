/*
 * Soft reference registered with a queue, plus a payload field that is held strongly and is not
 * cleared with the referent.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

public final class SoftCacheEntry extends SoftReference
{
    public Object payload;

    public SoftCacheEntry(Object referent, ReferenceQueue q) { super(referent, q); }
}
