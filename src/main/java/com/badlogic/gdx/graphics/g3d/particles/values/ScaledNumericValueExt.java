package com.badlogic.gdx.graphics.g3d.particles.values;

/**
 * A ScaledNumericValue used by the program's own particle settings.
 */
public class ScaledNumericValueExt extends ScaledNumericValue {
}
