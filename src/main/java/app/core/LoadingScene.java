package app.core;

/**
 * A battle animation FactoryFunction picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class LoadingScene extends UnbuiltScene {
    public LoadingScene(BattleUnit owner) {
        super(owner);
    }
}
