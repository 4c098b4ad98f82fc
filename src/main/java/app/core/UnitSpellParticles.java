package app.core;

/**
 * The battle animation ChoiceAction plays on a unit for its kind-2 event; its timeline is not in
 * this build (UnbuiltScene).
 */
public final class UnitSpellParticles extends UnbuiltScene {
    public UnitSpellParticles(BattleUnit owner) {
        super(owner);
    }
}
