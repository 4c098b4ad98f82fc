/*
 * Immutable wrapper around a list of rollout assignments; toString, equals and hashCode all defer
 * to that list, so two instances are equal when their lists are equal. The list must not be null,
 * because equals and hashCode dereference it.
 */
package app.core;

import java.util.List;

public final class RolloutsState extends Base2 {
    public final List rolloutAssignments;

    public RolloutsState(List rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }

    public String toString() {
        return "RolloutsState{" +
                "rolloutAssignments=" + rolloutAssignments +
                "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof Base2) {
            RolloutsState that = (RolloutsState) o;
            return rolloutAssignments.equals(that.rolloutAssignments);
        }
        return false;
    }

    public int hashCode() {
        int h = 1000003;
        h ^= rolloutAssignments.hashCode();
        return h;
    }
}
