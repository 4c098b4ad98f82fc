/*
 * Property holder whose open2 follows two rules set by the constructor flag. An immutable instance
 * returns a fresh shallow clone on every call, so callers can change the copy without touching the
 * original. A mutable instance returns itself once and throws AssertionError on any later call.
 * clone() exposes the same shallow copy publicly, with the checked exception turned into an
 * AssertionError.
 */
package app.core;

import java.util.List;

public final class MutableFormatProps implements Cloneable, StreamOpener {
    public Rating unit;
    public String unitName;
    public final boolean immutable;
    /**
     * Set by the first open2 on a mutable instance and never cleared here.
     */
    public volatile boolean used;
    public boolean negative;
    public TextWrapConfig padding;
    public MeasureUnit grouping;
    public RoundingRule rounding;
    public Base currency;
    public StyleSource positivePrefix;
    public DigitsFormat positiveSuffix;
    public StyleSource negativePrefix;
    public String pattern;
    public SymbolTable symbols;
    public PatternHolder formatter;
    public ScaleConfig scale;
    public int modifierIndex = -1;
    public List modifiers;

    public MutableFormatProps(boolean immutable) {
        this.immutable = immutable;
    }

    @Override // app.core.StreamOpener
    public final MutableFormatProps open2(Renderable renderable) {
        if (this.immutable) {
            try {
                return (MutableFormatProps) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
        if (!this.used) {
            this.used = true;
            return this;
        } else {
            throw new AssertionError("Cannot re-use a mutable MicroProps in the quantity chain");
        }
    }

    @Override
    public final Object clone() {
        try {
            return (MutableFormatProps) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
