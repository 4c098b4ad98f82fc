package app.core;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Bookkeeping for native memory held through NativeMemoryRef: the queue collected references
 * arrive on, the live references (kept reachable until released), and how many references share
 * each native pointer. NativeReleaseThread frees a pointer when its count drops to zero.
 */
public final class NativeRefRegistry {
    public static final ReferenceQueue referenceQueue = new ReferenceQueue();
    public static final Set referenceHolder = Collections.synchronizedSet(new HashSet());
    public static final HashMap refCounts = new HashMap();
    /** When set, every freed pointer is printed. */
    public static boolean debug;

    private NativeRefRegistry() {
    }
}
