/*
 * Groups FlagSet2 items under an owner and a kind, and answers three queries over them: the first
 * item's group, the saturating sum of their shift values, and the first ColorSet bit found set.
 * The constructor does not assign items, so it must be set before any query is called.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class ItemGroup2
{
    public final ModeCode owner;
    public final short kind;
    public int size;
    public int[] extras;
    public FlagSet2[] items;
    public List emptyList;

    public ItemGroup2(ModeCode parent, short index, int size, int... extras)
    {
        this.emptyList = Collections.emptyList();
        this.owner = parent;
        this.kind = index;
        this.size = size;
        this.extras = extras;
    }

    public final int getFirstValue()
    {
        FlagSet2[] items = this.items;
        // An empty array yields Integer.MAX_VALUE instead of a group.
        int result = items.length < 1 ? Integer.MAX_VALUE : items[0].group;

        return result;
    }

    public final int sumValues()
    {
        int sum = 0;
        FlagSet2[] items = this.items;
        int i = 0;
        int len = items.length;

        while (true)
        {
            int currentIndex = i++;
            if (currentIndex >= len)
            {
                break;
            }
            FlagSet2 item = items[currentIndex];
            // The sum is taken in long so that overflow can be seen, and 2,000,000,000 plus
            // 200,000,000 returns Integer.MAX_VALUE. The exception is reached only when negative
            // shifts drop the sum below Integer.MIN_VALUE.
            long longSum = (long) sum + (long) item.shift;

            if (longSum > 2147483647L)
            {
                return Integer.MAX_VALUE;
            }
            else
            {
                sum = (int) longSum;
                if (sum != longSum)
                {
                    throw new ArithmeticException();
                }
            }
        }

        return sum;
    }

    public final byte findMatchingByte()
    {
        ColorSet[] values;
        // Items are checked in order, and ColorSet values in VALUES order within each item, so the
        // first set bit of the earliest item wins. A result of 0 means no match or no items.
        for (FlagSet2 item : this.items)
        {
            values = ColorSet.VALUES;
            values = values.clone();
            int len = values.length;
            int j = 0;
            while (true)
            {
                int i = j++;
                if (i < len)
                {
                    ColorSet color = values[i];
                    if (item.hasBit(color.bit))
                    {
                        return color.bit;
                    }
                }
                else
                {
                    break;
                }
            }
        }
        return (byte) 0;
    }
}
