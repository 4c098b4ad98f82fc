package app.core;

/**
 * The spin battle animation FactoryFunction4 picks for a unit (SpinScene is the camera-turning
 * menu scene); its timeline is not in this build (UnbuiltScene).
 */
public final class SpinEffectScene extends UnbuiltScene {
    public SpinEffectScene(BattleUnit owner) {
        super(owner);
    }
}
