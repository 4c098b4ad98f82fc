package app.core;

/**
 * A battle animation FactoryFunction4 picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class OpeningScene extends UnbuiltScene {
    public OpeningScene(BattleUnit owner) {
        super(owner);
    }
}
