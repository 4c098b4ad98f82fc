package app.core;

/**
 * Copies keep the math context and mode. Applying this context always throws AssertionError.
 */
public final class BogusRounder extends NumberContext
{
    @Override
    public final NumberContext copy() {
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
