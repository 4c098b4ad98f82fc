/*
 * Adds no members of its own to Scorer.
 */
package app.core;

public interface Renderable extends Scorer {
}
