package app.core;

/**
 * How a JsonMapper writes its text; the client asks for minimal, the most compact form, and
 * knows javascript (names unquoted where they can be).
 */
public enum OutputStyle {
    minimal,
    javascript
}
