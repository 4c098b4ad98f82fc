package app.core;

/**
 * A kind of unit the code builds arrays of (ArrayFactory3 kind 1); only its default is named.
 */
public enum UnitKind {
    DEFAULT
}
