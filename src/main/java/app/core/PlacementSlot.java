/*
 * Mutable holder pairing an ActivityState with an x and y offset.
 */
package app.core;

public final class PlacementSlot {
    public ActivityState bindingTarget;
    public int offsetX;
    public int offsetY;
}
