/*
 * Converts an ItemSequence into a List by iterating it once.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceLists extends BaseSceneNode {
    public static List toList(ItemSequence sequence) {
        Iterator iterator = sequence.iterator();
        // No items gives EmptyLists.EMPTY and one item gives ListUtils.listOf, so an ArrayList is
        // allocated only for two or more items.
        if (!iterator.hasNext()) {
            return EmptyLists.EMPTY;
        }
        Object item = iterator.next();
        if (!iterator.hasNext()) {
            return ListUtils.listOf(item);
        }
        ArrayList list = new ArrayList<>();
        while (true) {
            // The item read before the loop is added first, and the list keeps iteration order.
            list.add(item);
            if (!iterator.hasNext()) {
                return list;
            }
            item = iterator.next();
        }
    }
}
