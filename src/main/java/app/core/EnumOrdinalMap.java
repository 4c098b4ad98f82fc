package app.core;

/**
 * Switch map from an EventKind index to case labels 1 to 4. Unlisted entries stay 0, which falls to
 * the default branch.
 */
public abstract class EnumOrdinalMap
{
    /** Maps each constant's index to its switch case label. */
    public static final int[] ordinalMap = new int[EventKind.VALUES.length];

    static
    {
        // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0.
        try
        {
            ordinalMap[EventKind.FIRST.index] = 1;
        }
        catch (NoSuchFieldError e)
        {
            ;
        }

        try
        {
            ordinalMap[EventKind.SECOND.index] = 2;
        }
        catch (NoSuchFieldError e)
        {
            ;
        }

        try
        {
            ordinalMap[EventKind.THIRD.index] = 3;
        }
        catch (NoSuchFieldError e)
        {
            ;
        }

        try
        {
            ordinalMap[EventKind.FOURTH.index] = 4;
        }
        catch (NoSuchFieldError e)
        {
            ;
        }
    }
}
