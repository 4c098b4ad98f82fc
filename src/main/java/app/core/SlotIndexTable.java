/*
 * Holds an int array with one entry per SlotType value, where entries 1 and 2 hold 1 and 2 and all
 * others stay 0.
 */
package app.core;

// Switch table over the SlotType ordinals
public abstract class SlotIndexTable
{
    public static final int[] switchMap = new int[((SlotType[]) SlotType.VALUES.clone()).length];

    static
    {
        try
        {
            switchMap[1] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            switchMap[2] = 2;
        }
        catch (NoSuchFieldError e) {}
    }
}
