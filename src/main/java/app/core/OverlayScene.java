package app.core;

/**
 * A battle animation FactoryFunction picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class OverlayScene extends UnbuiltScene {
    public OverlayScene(BattleUnit owner) {
        super(owner);
    }
}
