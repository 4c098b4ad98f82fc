package app.core;

/**
 * One named state in a theme condition: it matches when the selector accepts the name, or when
 * it does not if the condition is negated ('!').
 */
public final class ConditionFilter extends PatternNode {
    public final InternedName name;

    public ConditionFilter(InternedName name) {
        this.name = name;
    }

    @Override
    public final boolean matches(AnimationState selector) {
        return this.negated ^ selector.accepts(this.name);
    }
}
