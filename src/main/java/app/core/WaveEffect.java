package app.core;

/**
 * A battle animation picked by index for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class WaveEffect extends UnbuiltScene {
    public WaveEffect(BattleUnit owner) {
        super(owner);
    }
}
