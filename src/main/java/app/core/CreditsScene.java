package app.core;

/**
 * A battle animation FactoryFunction picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class CreditsScene extends UnbuiltScene {
    public CreditsScene(BattleUnit owner) {
        super(owner);
    }
}
