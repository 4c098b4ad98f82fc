package app.core;

/**
 * placeholder
 */
public enum TypeCode {
}
