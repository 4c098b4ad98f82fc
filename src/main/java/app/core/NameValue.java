/*
 * Immutable pair of a name string and a value string, plus one shared static Object created when
 * the class loads.
 */
package app.core;

public final class NameValue {
    public static final Object CONTEXT;
    public final String name;
    public final String value;

    static {
        CONTEXT = new Object();
    }

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
