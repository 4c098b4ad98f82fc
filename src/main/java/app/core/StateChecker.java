package app.core;

import java.util.HashMap;

/**
 * Named timers of the GUI's states (a tooltip window's fade): how long since each last restarted.
 */
public abstract class StateChecker
{
    /** When each named timer last restarted, in milliseconds of the system clock. */
    public static final HashMap<InternedName, Long> started = new HashMap<>();

    /** The milliseconds since the named timer last restarted; one never restarted starts now. */
    public static int getValue(InternedName name)
    {
        Long start = started.get(name);
        long now = System.currentTimeMillis();
        if (start == null)
        {
            started.put(name, now);
            return 0;
        }
        return (int) Math.min(Integer.MAX_VALUE, now - start);
    }

    /** Restarts the named timer. */
    public static void reset(InternedName name)
    {
        started.put(name, System.currentTimeMillis());
    }
}
