package app.core;

/**
 * Where an animated particle effect gets its frames: the asset manager that loads them and the
 * path every numbered frame file starts with.
 */
public class ParticleEffectConfig {
    public AssetManagerCore assets;
    public String framePathPrefix;
}
