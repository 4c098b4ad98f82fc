/*
 * TileBehavior subclass that adds nothing and inherits all behavior unchanged.
 */
package app.core;

public final class SceneLoader2 extends TileBehavior {
}
