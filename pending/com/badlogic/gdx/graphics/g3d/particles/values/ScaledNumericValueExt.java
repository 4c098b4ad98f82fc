package com.badlogic.gdx.graphics.g3d.particles.values;

public class ScaledNumericValueExt {
}
