package app.core;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class GlobalRegistry {
    /**
     * Read from Clock.baseTime once, when this class is initialized.
     */
    public static long timestamp = Clock.baseTime;
    public static final HashSet seenKeys = new HashSet();
    public static final ArrayList pendingList = new ArrayList();
}
