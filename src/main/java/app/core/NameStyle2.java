package app.core;

/**
 * The declaration order sets the ordinals, so reordering changes any ordinal-based use.
 */
public enum NameStyle2
{
    STANDARD_NAMES, 
    DIALECT_NAMES;
}
