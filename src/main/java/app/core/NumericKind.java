/*
 * Enumerates two numeric kinds: whole integers and decimal values.
 */
package app.core;

public enum NumericKind {
	INTEGER,
	DECIMAL
}
