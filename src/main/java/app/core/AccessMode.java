/*
 * Holds a single string code; WRITE ("W") and READ ("R") are shared instances.
 */
package app.core;

public final class AccessMode {
    public static final AccessMode WRITE = new AccessMode("W");
    public static final AccessMode READ = new AccessMode("R");
    public final String code;

    public AccessMode(String code) {
        this.code = code;
    }
}
