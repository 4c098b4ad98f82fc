/*
 * Holds a key string and a value string that cannot be reassigned.
 */
package app.core;

public final class StringPair {
    public final String key, value;

    public StringPair(String key, String s) {
        this.key = key;
        this.value = s;
    }
}
