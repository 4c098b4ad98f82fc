package com.badlogic.gdx.graphics.g3d.particles;

import app.core.ArrayBase;

/**
 * A particle effect: the controllers (emitters) it is made of.
 */
public class ParticleEffect {
    public final ArrayBase controllers = new ArrayBase(true, 3, ParticleController.class);

    public ArrayBase getControllers() {
        return this.controllers;
    }

    /* Array maker for typed pools: len empty effect slots. */
    public static ParticleEffect[] D6(int len) {
        return new ParticleEffect[len];
    }
}
