/*
 * Singleton comparator that orders UnitInfo by their template's priority, lower first, and passes
 * ties to ComparatorBase.FALLBACK.
 */
package app.core;

public final class ZOrderComparator extends ComparatorBase
{
    public static final ZOrderComparator INSTANCE;
    
    @Override
    public final int compareByOrder(final UnitInfo unitInfo, final UnitInfo unitInfo2) {
        final short priority = unitInfo.template.priority;
        final short priority2 = unitInfo2.template.priority;
        if (priority != priority2) {
            // Both priorities are shorts promoted to int, so the subtraction cannot overflow and
            // its sign is always correct.
            return priority - priority2;
        }
        return ComparatorBase.FALLBACK.compare(unitInfo, unitInfo2);
    }

    @Override
    public final int compare(final Object o, final Object o1) {
        return compareByOrder((UnitInfo) o, (UnitInfo) o1);
    }
    
    static {
        INSTANCE = new ZOrderComparator();
    }
}
