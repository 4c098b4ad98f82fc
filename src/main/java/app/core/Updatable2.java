/*
 * Marker interface that adds no members beyond those it inherits from Keyed.
 */
package app.core;

public interface Updatable2 extends Keyed {
}
