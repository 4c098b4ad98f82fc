package app.core;

/**
 * A battle animation picked by index for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class DefaultBuilder extends UnbuiltScene {
    public DefaultBuilder(BattleUnit owner) {
        super(owner);
    }
}
