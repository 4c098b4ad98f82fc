package com.badlogic.gdx.graphics.g3d.particles;

/**
 * Whether a position given to an effect is in world space or relative to its current place.
 */
public enum TargetType {
    ABSOLUTE,
    RELATIVE
}
