/*
 * Orders UnitInfo values by ascending max level through one shared instance. compare casts both
 * arguments to UnitInfo, so any other type raises ClassCastException.
 */
package app.core;

public final class MaxLevelComparator extends ComparatorBase {
    public static final MaxLevelComparator instance = new MaxLevelComparator();

    @Override
    public final int compareUnits(UnitInfo unitInfo, UnitInfo unitInfo2) {
        int i;
        // Orders by ascending max level. Ties fall back to the natural order.
        if (unitInfo.getMaxLevel() != unitInfo2.getMaxLevel()) {
            // The sign of the difference decides: max levels 3 and 7 give -4, so the first unit
            // sorts earlier.
            i = unitInfo.getMaxLevel() - unitInfo2.getMaxLevel();
        } else {
            i = ComparatorBase.NATURAL_ORDER.compare(unitInfo, unitInfo2);
        }
        return i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return compareUnits((UnitInfo) obj, (UnitInfo) obj2);
    }
}
