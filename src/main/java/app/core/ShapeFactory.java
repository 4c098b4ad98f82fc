/*
 * Abstract factory whose subclasses decide how each new Shape is built.
 */
package app.core;

public abstract class ShapeFactory {
 public abstract Shape createShape();
}
