/*
 * Seven kinds of JSON value, with numbers split into double and long.
 */
package app.core;

public enum JsonType {
    object,
    array,
    stringValue,
    doubleValue,
    longValue,
    booleanValue,
    nullValue;
}
