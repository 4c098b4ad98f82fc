/*
 * Holds a fixed block of sixteen int slots, all zero when created.
 */
package app.core;

public final class ArrayHolder {
	public final int[] slots = new int[16];
}
