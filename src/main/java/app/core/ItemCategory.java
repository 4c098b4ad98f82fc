/*
 * Defines two fixed categories with codes 0 and 1, held in VALUES. fromCode returns the matching
 * shared instance and throws a RuntimeException whose message is the code for any other value.
 */
package app.core;

public final class ItemCategory
{
    public static final ItemCategory ZERO = new ItemCategory((byte) 0);
    public static final ItemCategory[] VALUES = new ItemCategory[] {ZERO, new ItemCategory((byte) 1)}.clone();

    public final byte code;

    public ItemCategory(byte code)
    {
        this.code = code;
    }

    public static ItemCategory fromCode(byte code)
    {
        for (ItemCategory item : VALUES)
        {
            if (item.code == code)
            {
                return item;
            }
        }
        throw new RuntimeException(KeyFactory.concatIntString(code, ""));
    }
}
