package app.core;

/**
 * A battle animation FactoryFunction4 picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class ShieldScene extends UnbuiltScene {
    public ShieldScene(BattleUnit owner) {
        super(owner);
    }
}
