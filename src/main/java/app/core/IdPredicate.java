/*
 * Matches graph edges whose type equals the expected id; test casts each object to GraphEdge and
 * never reads the stored action.
 */
package app.core;

import java.util.function.Predicate;

public final class IdPredicate implements Predicate {

    public final int action;
    public final int expected;

    public IdPredicate(int expectedId, int action) {
        this.action = action;
        this.expected = expectedId;
    }

    @Override
    public final boolean test(Object obj) {
        return ((GraphEdge) obj).type == expected;
    }
}
