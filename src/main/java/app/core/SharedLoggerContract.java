/*
 * Declares no members; it only extends Tag2.
 */
package app.core;

public interface SharedLoggerContract extends Tag2 {
}
