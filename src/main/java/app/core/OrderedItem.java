/*
 * Pairs a group number with an order key; instances sort by order alone, ascending, and group
 * plays no part in the comparison.
 */
package app.core;

public final class OrderedItem
    implements Comparable
{

    public OrderedItem(int i, int j)
    {
        group = i;
        order = j;
    }

    public final int group;
    public final int order;

    @Override
    public final int compareTo(Object obj)
    {
        // The argument is cast, so comparing with any other type throws ClassCastException.
        OrderedItem orderedItem = (OrderedItem)obj;
        return order - orderedItem.order;
    }
}
