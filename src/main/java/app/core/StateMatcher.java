/*
 * Matches pet stats against one action-type condition, and is registered with record tag 0xC and
 * the condition's code.
 */
package app.core;

public final class StateMatcher extends PairedByteRecord {

    public final ActionType condition;

    public StateMatcher(ActionType condition) {
        super((byte) 0xC, condition.code);
        this.condition = condition;
    }

    @Override
    public final boolean canAccept(PetStats stats, Unit3 unit) {
        // The state count is truncated to a byte before it is compared
        if (condition == ActionType.FIRST) {
            // FIRST accepts stats that have any allowed states or the alpha flag; with 256 states
            // the byte wraps to 0, so this rejects them.
            return (byte) (stats.allowedStates.length + (stats.hasFlagAlpha() ? 1 : 0)) > 0;
        } else if (condition == ActionType.WILD) {
            return (byte) (stats.allowedStates.length + (stats.hasFlagAlpha() ? 1 : 0)) == 0;
        } else {
            // Every other condition requires that exact state to be present in the stats.
            return stats.hasState(condition);
        }
    }

    @Override
    public final boolean isEnabled() {
        return !condition.isSpecial();
    }
}
