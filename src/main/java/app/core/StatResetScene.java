package app.core;

/**
 * A battle animation queued for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class StatResetScene extends UnbuiltScene {
    public StatResetScene(BattleUnit owner) {
        super(owner);
    }
}
