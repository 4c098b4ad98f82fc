package app.core;

/**
 * Rounding by a currency's rules for a payment mode. It holds no increment of its own: it must be
 * resolved against a currency before any value is rounded.
 */
public final class ModeRules extends Base {

    public final PaymentMode paymentMode;

    public ModeRules(PaymentMode paymentMode) {
        this.paymentMode = paymentMode;
    }

    @Override
    public final Base copy() {
        ModeRules copy = new ModeRules(paymentMode);
        copy.mathContext = mathContext;
        copy.mode = mode;
        return copy;
    }

    @Override
    public final void applyUnits(Renderable out) {
        throw new AssertionError("Currency rounding must be resolved with a currency first");
    }
}
