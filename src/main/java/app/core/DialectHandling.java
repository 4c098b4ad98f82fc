/*
 * Two-value enum that chooses between standard names and dialect names.
 */
package app.core;

public enum DialectHandling
{
    STANDARD_NAMES, 
    DIALECT_NAMES;
}
