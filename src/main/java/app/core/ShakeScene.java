package app.core;

/**
 * A battle animation FactoryFunction4 picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class ShakeScene extends UnbuiltScene {
    public ShakeScene(BattleUnit owner) {
        super(owner);
    }
}
