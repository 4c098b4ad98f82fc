package app.core;

/**
 * A battle animation CaseFunctionFactory picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class EffectBuilder6 extends UnbuiltScene {
    public EffectBuilder6(BattleUnit owner) {
        super(owner);
    }
}
