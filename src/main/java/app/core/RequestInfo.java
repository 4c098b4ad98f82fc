package app.core;

/**
 * A named value the crash reporter's user agent lists (a library's name and version, say), as a
 * component other components collect by its class.
 */
public final class RequestInfo {
    public final String key;
    public final Object value;

    public RequestInfo(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** The pair as the user agent writes it: key/value. */
    @Override
    public final String toString() {
        return this.key + "/" + this.value;
    }
}
