package app.core;

/**
 * Debug switches: a name is on when the system property "app.debug" lists it (comma separated).
 * hotReload makes the world renderer reload changed assets.
 */
public final class DebugFlags {

    public static boolean hotReload = isEnabled("hotreload");

    private DebugFlags() {
    }

    public static boolean isEnabled(String name) {
        String value = System.getProperty("app.debug");
        if (value == null) return false;
        for (String part : value.split(",")) {
            if (part.trim().equalsIgnoreCase(name)) return true;
        }
        return false;
    }
}
