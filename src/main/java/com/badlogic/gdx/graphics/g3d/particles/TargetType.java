package com.badlogic.gdx.graphics.g3d.particles;

/**
 * Whether a position given to an effect is in world space or relative to its current place.
 */
public enum TargetType {
    ABSOLUTE,
    RELATIVE,
    /** At the unit that casts a move, or at the enemy it targets; moved by the offset like RELATIVE. */
    CASTER,
    ENEMY,
    /** On the caster's or the enemy's side of the field. */
    CASTER_FIELD,
    ENEMY_FIELD
}
