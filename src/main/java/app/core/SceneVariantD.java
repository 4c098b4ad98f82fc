package app.core;

/**
 * A battle animation picked by index for a unit; its timeline is not in this build (UnbuiltScene).
 */
public final class SceneVariantD extends UnbuiltScene {
    public SceneVariantD(BattleUnit owner) {
        super(owner);
    }
}
