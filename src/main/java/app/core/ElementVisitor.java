package app.core;

/**
 * A visitor with a single callback for EntityTask elements.
 */
public abstract class ElementVisitor {

	public abstract void visit(EntityTask moveController);
}
