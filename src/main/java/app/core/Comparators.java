/*
 * Puts many unrelated orderings behind one Comparator, chosen by the kind given at construction.
 * compare switches on it and casts both arguments to the type that kind expects, and compareItems
 * and compareViews switch on the same kind again to pick their branch. Passing objects of another
 * type than the kind expects fails with a ClassCastException.
 */
package app.core;

import android.os.Message;
import android.view.View;

import java.util.Comparator;
import java.util.WeakHashMap;

public final class Comparators implements Comparator {
    /**
     * Selects the ordering; kinds 0 and 2 go to compareViews, 9 to 12 to compareItems, and every
     * kind not listed in compare, such as 4 or 5, orders BattleLogEntry objects.
     */
    public final int kind;

    public Comparators(int key) {
        kind = key;
    }

    @Override
    public int compare(Object first, Object second) {
        return switch (kind) {
            case 0, 2 -> compareViews((View)first, (View)second);
            case 1 -> { ScrollSnapshot left = (ScrollSnapshot)first;
                ScrollSnapshot right = (ScrollSnapshot)second;
                // Snapshots with a recyclerView come first, then settled ones, then higher
                // firstPosition, then lower lastPosition; for example firstPosition 7 sorts before
                // 3.
                yield left.recyclerView == null != (right.recyclerView == null) ? left.recyclerView == null ? 1 : -1 : (left.settled != right.settled ? (!left.settled ? 1 : -1) : (left.firstPosition != right.firstPosition ? right.firstPosition - left.firstPosition : left.lastPosition - right.lastPosition)); }
            case 3 -> {Long leftWhen = ((Message)first).getWhen();
                Long rightWhen = ((Message)second).getWhen();
                // Orders messages by getWhen, earliest first.
                yield leftWhen == rightWhen ? 0 : (leftWhen == null ? -1 : (rightWhen == null ? 1 : leftWhen.compareTo(rightWhen))); }
            case 6 -> {AffixMatcher left = (AffixMatcher)first;
                AffixMatcher right = (AffixMatcher)second;
                // A longer first component sorts first, then a longer second component; distinct
                // matchers of equal lengths are split by descending hashCode, so only equal ones
                // compare as 0.
                if (AffixMatcher.lengthOf(left.first) != AffixMatcher.lengthOf(right.first)) {
                    yield AffixMatcher.lengthOf(left.first) > AffixMatcher.lengthOf(right.first) ? -1 : 1;
                } else if (AffixMatcher.lengthOf(left.second) != AffixMatcher.lengthOf(right.second)) {
                    yield AffixMatcher.lengthOf(left.second) > AffixMatcher.lengthOf(right.second) ? -1 : 1;
                } else if (left.equals(right)) {
                    yield 0;
                } else {
                    yield left.hashCode() > right.hashCode() ? -1 : 1;
                } }
            case 7 -> {ParsedNumber left = (ParsedNumber)first;
                ParsedNumber right = (ParsedNumber)second;
                // Ascending position; the subtraction gives the sign directly.
                yield left.position - right.position; }
            case 8 -> {SortKey left = (SortKey)first;
                SortKey right = (SortKey)second;
                yield left.compareTo(right); }
            case 9 -> compareItems((ItemStack)first, (ItemStack)second);
            case 10 -> compareItems((ItemStack)first, (ItemStack)second);
            case 11 -> compareItems((ItemStack)first, (ItemStack)second);
            case 12 -> compareItems((ItemStack)first, (ItemStack)second);
            case 13 -> { Job2 left = (Job2)first;
                Job2 right = (Job2)second;
                // The renderers take the list from its end, so marked entries go last, before
                // them those in range, then those in the zone; otherwise higher opacity first.
                if (left.marked != right.marked) {
                    yield right.marked ? -1 : 1;
                } else if (left.inRange != right.inRange) {
                    yield right.inRange ? -1 : 1;
                } else {
                    yield left.inZone == right.inZone ? Float.compare(right.opacity, left.opacity) : (right.inZone ? -1 : 1);
                } }
            case 14 -> { OrderedItem left = (OrderedItem)first;
                OrderedItem right = (OrderedItem)second;
                // Ascending group, then ascending order within a group.
                yield left.group != right.group ? left.group - right.group : left.order - right.order; }
            default -> { BattleLogEntry left = (BattleLogEntry)first;
                BattleLogEntry right = (BattleLogEntry)second;

                // Orders by source with compareTo, a null source before any other, and two
                // identical references as equal.
                yield left.source == right.source ? 0 : (left.source == null ? -1 : (right.source == null ? 1 : left.source.compareTo(right.source))); }
        };
    }

    public int compareItems(ItemStack first, ItemStack second) {
        return switch (kind) {
            // Higher level first; ties fall to longer duration, then higher price, then larger
            // maxStack, all descending.
            case 9 -> { int diff = second.level - first.level;
                if (diff == 0) {
                    diff = first.duration == second.duration ? (first.price == second.price ? second.maxStack - first.maxStack : second.price - first.price) : second.duration - first.duration;
                }

                final int result = diff; yield result; }
            // Same tie-breaks as kind 9, but lower level first.
            case 10 -> { int diff = first.level - second.level;
                if (diff == 0) {
                    diff = first.duration == second.duration ? (first.price == second.price ? second.maxStack - first.maxStack : second.price - first.price) : second.duration - first.duration;
                }

                final int result = diff; yield result; }
            // Compares only the text before the first parenthesis, so "Potion (Large)" and "Potion
            // (Small)" both use "Potion " and then order by ascending maxStack.
            case 11 -> { String[] firstParts = first.getName().split("\\(");
                String[] secondParts = second.getName().split("\\(");
                yield firstParts[0].compareTo(secondParts[0]) != 0 ? firstParts[0].compareTo(secondParts[0]) : first.maxStack - second.maxStack; }
            // Kind 12 and any other value: active items first, then higher price, then larger
            // maxStack.
            default -> { int left;
                int right;
                if (first.isActive() != second.isActive()) {
                    // Example: first active and second not gives 0 - 1 = -1, so first sorts
                    // earlier.
                    left = second.isActive() ? 1 : 0;
                    right = first.isActive() ? 1 : 0;
                } else if (first.price != second.price) {
                    yield second.price - first.price;
                } else {
                    left = second.maxStack;
                    right = first.maxStack;
                }

                yield left - right; }
        };
    }

    /**
     * Kind 0 puts higher Z first; every other kind, as used for kind 2, orders by ascending top
     * edge.
     */
    public int compareViews(View first, View second) {
        WeakHashMap cache;
        switch (kind) {
            case 0:
                cache = ViewHelper.sViewPropertyCache;
                float firstZ = Api21ViewHelper.getZ(first);
                float secondZ = Api21ViewHelper.getZ(second);
                return firstZ > secondZ ? -1 : (firstZ < secondZ ? 1 : 0);
            default:
                return first.getTop() - second.getTop();
        }
    }
}
