/*
 * Wraps a delegate opener, which must be assigned before open2 is called because it starts as
 * null. The properties the delegate returns get their currency units applied to the renderable. If
 * they have no negativePrefix yet, one is chosen from the transition table based on the
 * renderable's sign and, when plural rules are set, its plural category.
 */
package app.core;

public final class DispatchRouter implements StreamOpener {
    public final TransitionTable dispatchers;
    public final PluralRules selector;
    public StreamOpener delegate = null;

    public DispatchRouter(TransitionTable transitionTable, PluralRules selector3) {
        this.dispatchers = transitionTable;
        this.selector = selector3;
    }

    @Override
    public final MutableFormatProps open2(Renderable renderable) {
        MutableFormatProps open2 = this.delegate.open2(renderable);
        Base numberContext = open2.currency;
        if (numberContext != null) {
            numberContext.applyUnits(renderable);
        }
        // A negativePrefix already set by the delegate is kept, and no style is resolved.
        if (open2.negativePrefix != null) {
            return open2;
        }
        resolveStyle(renderable, open2);
        return open2;
    }

    public final void resolveStyle(Renderable renderable, MutableFormatProps open2) {
        TransitionTable transitionTable = this.dispatchers;
        PluralRules selector3 = this.selector;
        StyleSource styleSource;
        // Without plural rules, the sign's ordinal alone picks one of four slots. Ordinal 0 maps
        // to slotD and ordinal 3 to slotA.
        if (selector3 == null) {
            Sign sign = ((DigitSink) renderable).getSign();
            int ordinal = sign.ordinal();
            if (ordinal == 0) {
                styleSource = transitionTable.slotD;
            } else if (ordinal == 1) {
                styleSource = transitionTable.slotC;
            } else if (ordinal == 2) {
                styleSource = transitionTable.slotB;
            } else if (ordinal == 3) {
                styleSource = transitionTable.slotA;
            } else {
                throw new AssertionError("Unreachable");
            }
        } else {
            // With plural rules, the category comes from the currency context and rules, and
            // computeIndex combines it with the sign to index slots.
            StandardPlural key = DecimalUtils.evaluate(open2.currency, selector3, renderable);
            Sign sign = ((DigitSink) renderable).getSign();
            styleSource = transitionTable.slots[TransitionTable.computeIndex(sign, key)];
        }
        open2.negativePrefix = styleSource;
    }
}
