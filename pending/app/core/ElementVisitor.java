package app.core;

/**
 * A visitor with a single callback for MoveController elements.
 */
public abstract class ElementVisitor {

	public abstract void visit(MoveController moveController);
}
