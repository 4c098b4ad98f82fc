/*
 * A Base whose copy keeps mathContext and mode, but applying it to any Renderable always throws an
 * AssertionError.
 */
package app.core;

public final class BogusRounder extends Base
{
    @Override
    public final Base copy() {
        final BogusRounder copy = new BogusRounder();
        copy.mathContext = this.mathContext;
        copy.mode = this.mode;
        return copy;
    }
    
    @Override
    public final void applyUnits(final Renderable renderable) {
        throw new AssertionError("BogusRounder must not be applied");
    }
}
