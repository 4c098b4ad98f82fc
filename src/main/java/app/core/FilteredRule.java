/*
 * A label that handles only key events of type 5 itself and hands every other event to a fallback
 * host.
 */
package app.core;

public final class FilteredRule extends SpriteLabel {
    public final Host fallback;

    public FilteredRule(final Host fallback) {
        super(235, 230, 0);
        this.fallback = fallback;
    }

    @Override
    public final boolean handleInput(final KeyEvent2 k) {
        final int g = k.type;
        // Codes that fail the display check go straight to the fallback; among display codes only
        // type 5 reaches the label.
        if (ConversionUtils.isDisplayCode(g)) {
            int n;
            if (g == 5) {
                n = 1;
            } else {
                n = 0;
            }
            if (n != 0) {
                return super.handleInput(k);
            }
        }
        return this.fallback.handleInput(k);
    }
}
