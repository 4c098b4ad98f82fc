/*
 * Reports active and ready states, and a weight for a held item.
 */
package app.core;

public interface Scorer {

	boolean isActive();
	boolean isReady();
	double getWeight(int heldItem);

}
