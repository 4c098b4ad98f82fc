/*
 * Immutably pairs a CelestialClock with an int index.
 */
package app.core;

public final class SlotPair
{
    public final int index;
    public final CelestialClock owner;

    public SlotPair(CelestialClock celestialClock, int n)
    {
        index = n;

        owner = celestialClock;
    }
}
