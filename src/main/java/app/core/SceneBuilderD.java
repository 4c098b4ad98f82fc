package app.core;

/**
 * A battle animation FactoryFunction5 picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class SceneBuilderD extends UnbuiltScene {
    public SceneBuilderD(BattleUnit owner) {
        super(owner);
    }
}
