/*
 * Fills, once at class load, a lookup from LifecycleEvent ordinals to the case numbers 1 to 7 used
 * to switch on those events.
 */
package app.core;

public abstract class LifecycleEventMapper {
    // Maps lifecycle event ordinals to switch case indices
    public static final int[] ordinalMap;

    static {
        // Sized to the enum's constant count at run time; any constant not assigned below keeps 0.
        // Each store catches NoSuchFieldError, so a constant missing from the enum at run time
        // leaves its slot 0 instead of failing class initialization.
        int[] map = new int[LifecycleEvent.values().length];
        try {
            map[LifecycleEvent.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_PAUSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_RESUME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_DESTROY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[LifecycleEvent.ON_ANY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        ordinalMap = map;
    }
}
