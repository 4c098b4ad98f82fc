/*
 * Abstract BaseMenu subtype that adds no members of its own.
 */
package app.core;

public abstract class VectorNode extends BaseMenu {
}
