package app.core;

/**
 * A battle animation FactoryFunction picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class ChatScene extends UnbuiltScene {
    public ChatScene(BattleUnit owner) {
        super(owner);
    }
}
