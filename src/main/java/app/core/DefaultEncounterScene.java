package app.core;

/**
 * A battle animation CaseFunctionFactory (its default case) picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class DefaultEncounterScene extends UnbuiltScene {
    public DefaultEncounterScene(BattleUnit owner) {
        super(owner);
    }
}
