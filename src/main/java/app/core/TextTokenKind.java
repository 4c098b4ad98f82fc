/*
 * A token kind with a shared static TEXT field and a lookup by string.
 */
package app.core;

public class TextTokenKind {
    public static TextTokenKind lookup(String arg0) {
        return null;
    }

    public static TextTokenKind TEXT;
}
