package app.core;

/** SKELETON */
public class ParticleEffectConfig {
}
