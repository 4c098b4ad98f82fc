package app.core;

/**
 * A battle animation FactoryFunction picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class StageScene extends UnbuiltScene {
    public StageScene(BattleUnit owner) {
        super(owner);
    }
}
