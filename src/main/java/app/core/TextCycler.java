/*
 * A single shared instance that cycles through a list of strings. nextValue returns the entry
 * after a case-insensitive match of its argument, and it reads the list while holding the lock
 * list's monitor.
 */
package app.core;

import java.util.ArrayList;

public final class TextCycler {

    public static final Logger2 LOG = LoggerFactory.getLogger(TextCycler.class);
    public static final TextCycler INSTANCE;

    static {
        TextCycler cycler = new TextCycler();
        cycler.lock = new ArrayList<>();
        cycler.values = new ArrayList<>();
        INSTANCE = cycler;
    }

    public ArrayList lock;
    public ArrayList values;
    public int currentIndex;

    public final String nextValue(String prevOrId) {
        final int nd = 0;
        synchronized (lock) {
            if (values.isEmpty()) {
                return null;
            } else {
                if (prevOrId == null) {
                    return (String) values.get(nd);
                } else if (prevOrId.trim().isEmpty()) {
                    return (String) values.get(nd);
                }
                int i = 0;
                // The loop stops before the last entry, so a match on the last entry falls back to
                // entry 0. With [a, b, c], "B" gives c, while "c" and an unknown "x" both give a.
                for (; i < values.size() - 1; i++) {
                    if (((String) values.get(i)).equalsIgnoreCase(prevOrId)) {
                        return (String) values.get(i + 1);
                    }
                }
                return (String) values.get(nd);
            }
        }
    }
}
