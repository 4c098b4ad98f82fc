/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package app.core;

public class MappingFunction {
}
