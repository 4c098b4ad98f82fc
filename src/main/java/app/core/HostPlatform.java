package app.core;

/**
 * The operating system family this program runs on, read from os.name once.
 */
public final class HostPlatform {
    public static final OsType CURRENT = detect();

    static OsType detect() {
        String name = System.getProperty("os.name", "");
        if (name.startsWith("Windows")) {
            return OsType.Windows;
        }
        if (name.startsWith("Mac")) {
            return OsType.MacOsX;
        }
        return OsType.Linux;
    }
}
