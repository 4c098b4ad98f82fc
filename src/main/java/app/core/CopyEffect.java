/*
 * Copies carry over mode and mathContext; applying flushes a dirty DigitSink batch first, then
 * calls negateBy with zero.
 */
package app.core;

public final class CopyEffect extends Base {
    @Override
    public final Base copy() {
        Base copy = new CopyEffect();
        copy.mode = mode;
        copy.mathContext = mathContext;
        return copy;
    }

    @Override
    public final void applyUnits(Renderable batch) {
        DigitSink cache = (DigitSink) batch;
        if (cache.dirty) cache.flush();
        negateBy(0, cache);
    }
}
