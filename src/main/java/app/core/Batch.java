/*
 * An empty class with no fields, methods or state of its own.
 */
package app.core;

public class Batch {
}
