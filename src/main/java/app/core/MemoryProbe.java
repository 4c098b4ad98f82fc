package app.core;

/**
 * Tells whether the program runs on an Android device with the platform's native memory class
 * (libcore.io.Memory); under Robolectric it counts as not.
 */
public final class MemoryProbe {
    public static final boolean IS_ROBOLECTRIC = classForName("org.robolectric.Robolectric") != null;
    public static final Class memoryClass = classForName("libcore.io.Memory");

    private MemoryProbe() {
    }

    public static boolean hasNativeMemory() {
        return memoryClass != null && !IS_ROBOLECTRIC;
    }

    private static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            return null;
        }
    }
}
