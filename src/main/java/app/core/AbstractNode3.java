/*
 * Abstract subclass of BaseNode that adds no fields or methods.
 */
package app.core;

public abstract class AbstractNode3 extends BaseNode {
}
