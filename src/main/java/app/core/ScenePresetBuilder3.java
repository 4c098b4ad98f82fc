package app.core;

/**
 * A battle animation picked by index for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class ScenePresetBuilder3 extends UnbuiltScene {
    public ScenePresetBuilder3(BattleUnit owner) {
        super(owner);
    }
}
