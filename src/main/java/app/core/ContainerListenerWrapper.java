package app.core;

/**
 * A battle animation FactoryFunction4 picks for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class ContainerListenerWrapper extends UnbuiltScene {
    public ContainerListenerWrapper(BattleUnit owner) {
        super(owner);
    }
}
