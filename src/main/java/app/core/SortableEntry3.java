package app.core;

/**
 * Entry ordered by descending priority. Entries with equal priority compare as {@code tiebreak}
 * of this entry, which is then also stored in the other entry.
 */
public final class SortableEntry3 implements Comparable {
    public byte weight;
    public int priority;
    public int tiebreak;
    public int sequence;

    @Override
    public final int compareTo(Object o) {
        SortableEntry3 other = (SortableEntry3) o;
        int result;
        if (other.priority == priority) {
            // Comparing equal priorities writes into the other entry, so sorting changes tiebreak
            // values as it runs.
            other.tiebreak = result = this.tiebreak;
        } else {
            // This entry with priority 3 against priority 7 gives 4, so it sorts after the other.
            result = other.priority - priority;
        }
        return result;
    }
}
