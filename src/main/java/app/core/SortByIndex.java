/*
 * Orders ChannelInfo objects by ascending index through one shared stateless comparator; any other
 * argument type fails the cast.
 */
package app.core;

import java.util.Comparator;

public final class SortByIndex implements Comparator {
    public static final SortByIndex INSTANCE = new SortByIndex();

    @Override
    public final int compare(Object obj1Obj, Object obj2Obj) {
        ChannelInfo obj1 = (ChannelInfo) obj1Obj;
        ChannelInfo obj2 = (ChannelInfo) obj2Obj;
        // Indices 2 and 5 give -3, so the first sorts earlier.
        return obj1.index - obj2.index;
    }
}
