package app.core;

/**
 * How a JsonMapper writes its text; the client asks only for minimal, the most compact form.
 */
public enum Platform4 {
    minimal
}
