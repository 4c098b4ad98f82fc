package app.core;

/**
 * A battle animation FactoryFunction5 picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class SceneBuilder11 extends UnbuiltScene {
    public SceneBuilder11(BattleUnit owner) {
        super(owner);
    }
}
