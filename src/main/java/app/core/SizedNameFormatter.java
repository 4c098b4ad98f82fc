/*
 * Integer adjuster whose text carries an "x" suffix. getExtraText shows the stored value followed
 * by "x". commitValue strips every "x", parses what remains and stores the rounded square root.
 * formatValue strips the x before deferring to the base formatter.
 */
package app.core;

public final class SizedNameFormatter extends IntValueAdjuster
{

    public SizedNameFormatter(ValueAdjustable optionModel)
    {
        super(optionModel);
    }

    @Override
    public final boolean commitValue(String s)
    {
        try
        {
            // For example, "64x" becomes "64", whose root 8 is stored; "4x4" becomes "44", and
            // sqrt(44)=6.63 rounds to 7.
            setValue((int)Math.round(Math.sqrt(Integer.parseInt(s.replaceAll("x", "")))));
            return true;
        }
        catch(NumberFormatException _ex)
        {
            // On text that is not a number, nothing is stored and false is returned.
            return false;
        }
    }

    @Override
    public final String getExtraText()
    {
        return ConversionUtils.appendIntAndTextInPlace(new StringBuilder(), value, "x");
    }

    @Override
    public final String formatValue(String s)
    {
        return super.formatValue(s.replaceAll("x", ""));
    }
}
