/*
 * IntValueAdjuster over a BoundedIntValue whose extra text is the current value followed by a
 * percent sign, so 75 shows as "75%".
 */
package app.core;

public final class PercentLabel extends IntValueAdjuster
{
    public PercentLabel(final BoundedIntValue boundedIntValue) {
        super(boundedIntValue);
    }

    @Override
    public final String getExtraText() {
        return ConversionUtils.appendIntAndTextInPlace(new StringBuilder(), this.value, "%");
    }
}
