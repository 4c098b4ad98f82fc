package app.core;

/**
 * A battle animation CaseFunctionFactory picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class EncounterScene extends UnbuiltScene {
    public EncounterScene(BattleUnit owner) {
        super(owner);
    }
}
