/*
 * Declares no fields or methods; only its type is used.
 */
package app.core;

public class RangeSpec {
}
