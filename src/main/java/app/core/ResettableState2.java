/*
 * Groups two actors, a matcher and two ints; release drops only the references.
 */
package app.core;

public final class ResettableState2 implements Releasable
{
    public StageActor primary;

    public ItemMatcher config;

    public StageActor secondary;

    public int counter;

    public int flags;

    @Override
    public final void release()
    {
        // Counter and flags keep their values after release.
        primary = null;
        config = null;
        secondary = null;
    }
}
