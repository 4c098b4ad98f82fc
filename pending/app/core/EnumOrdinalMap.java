package app.core;

/**
 * Switch map from a Variant index to case labels 1 to 4. Unlisted entries stay 0, which falls to
 * the default branch.
 */
public abstract class EnumOrdinalMap
{
    /** Maps each constant's index to its switch case label. */
    public static final int[] ordinalMap = new int[Variant.VALUES.length];

    static
    {
        // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0.
        try
        {
            ordinalMap[Variant.FIRST.index] = 1;
        }
        catch (NoSuchFieldError e)
        {
            ;
        }

        try
        {
            ordinalMap[Variant.SECOND.index] = 2;
        }
        catch (NoSuchFieldError e)
        {
            ;
        }

        try
        {
            ordinalMap[Variant.THIRD.index] = 3;
        }
        catch (NoSuchFieldError e)
        {
            ;
        }

        try
        {
            ordinalMap[Variant.FOURTH.index] = 4;
        }
        catch (NoSuchFieldError e)
        {
            ;
        }
    }
}
