package app.core;

/**
 * A battle animation FactoryFunction picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class FadeScene extends UnbuiltScene {
    public FadeScene(BattleUnit owner) {
        super(owner);
    }
}
