/*
 * A class with no fields or methods beyond its implicit constructor.
 */
package app.core;

public class DialogPart {
}
