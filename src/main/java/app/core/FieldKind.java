package app.core;

/**
 * Declared type of a protocol message field. The order is fixed: code switches on ordinal()
 * (DOUBLE is 0, GROUP 9, MESSAGE 10, SINT64 17).
 */
public enum FieldKind {
    DOUBLE,
    FLOAT,
    INT64,
    UINT64,
    INT32,
    FIXED64,
    FIXED32,
    BOOL,
    STRING,
    GROUP,
    MESSAGE,
    BYTES,
    UINT32,
    ENUM,
    SFIXED32,
    SFIXED64,
    SINT32,
    SINT64
}
