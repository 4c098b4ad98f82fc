/*
 * The static initializer fills the table once. Each slot is indexed by a PlayMode ordinal and
 * holds a label from 1 to 6; unassigned slots stay 0.
 */
package app.core;

// Switch map from PlayMode ordinals to case labels.
public abstract class ModeIndex
{
    public static final int[] modeOrdinals = new int[PlayMode.values().length];

    static
    {
        try
        {
            // Ordinal 0 maps to 1, 2 to 2, 4 to 3, 5 to 4, 1 to 5 and 3 to 6. Each assignment has
            // its own try, so a NoSuchFieldError skips only that slot.
            modeOrdinals[0] = 1;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            modeOrdinals[2] = 2;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            modeOrdinals[4] = 3;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            modeOrdinals[5] = 4;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            modeOrdinals[1] = 5;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            modeOrdinals[3] = 6;
        } catch (NoSuchFieldError e)
        {
        }

    }
}
