package app.core;

/**
 * A battle animation FactoryFunction picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class LoginScene extends UnbuiltScene {
    public LoginScene(BattleUnit owner) {
        super(owner);
    }
}
