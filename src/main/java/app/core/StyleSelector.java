package app.core;

/**
 * Picks one of several looks by state: indexOf gives the index of the first condition the state
 * matches, or the number of conditions when none does (the last look is the default).
 */
public final class StyleSelector {
    public final PatternNode[] conditions;

    public StyleSelector(PatternNode... conditions) {
        this.conditions = conditions;
    }

    public int indexOf(AnimationState state) {
        for (int i = 0; i < conditions.length; i++) {
            if (conditions[i].matches(state)) {
                return i;
            }
        }
        return conditions.length;
    }
}
