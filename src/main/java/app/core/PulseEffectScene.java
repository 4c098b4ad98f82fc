package app.core;

/**
 * The pulse battle animation FactoryFunction3 picks for a unit (PulseEffect is the pulsing widget);
 * its timeline is not in this build (UnbuiltScene).
 */
public final class PulseEffectScene extends UnbuiltScene {
    public PulseEffectScene(BattleUnit owner) {
        super(owner);
    }
}
