/*
 * Abstract base type that declares no members beyond those of AbstractKeyedContext.
 */
package app.core;

public abstract class AbstractNode extends AbstractKeyedContext {
}
