package app.core;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class GlobalRegistry {
    /**
     * The frame clock (Clock2.now) read once, when this class is initialized.
     */
    public static long timestamp = Clock2.now;
    public static final HashSet seenKeys = new HashSet();
    public static final ArrayList pendingList = new ArrayList();
}
