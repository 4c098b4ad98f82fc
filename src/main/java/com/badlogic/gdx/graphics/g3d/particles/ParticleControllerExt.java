package com.badlogic.gdx.graphics.g3d.particles;

/**
 * Helpers for particle controllers taken by a target type.
 */
public final class ParticleControllerExt {
    private ParticleControllerExt() {
    }

    /**
     * Maps a target type for ValueConverter's kind 0. Nothing in the program builds that kind or
     * shows what the mapping gives, so it is not done.
     */
    public static Object mapTargetType(TargetType type) {
        throw new UnsupportedOperationException("no mapping for target type " + type);
    }
}
