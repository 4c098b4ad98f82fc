package com.badlogic.gdx.graphics.g3d.particles;

import app.core.ArrayBase;

/**
 * A particle effect: the controllers (emitters) it is made of.
 */
public class ParticleEffect implements app.core.Disposable2 {
    public final ArrayBase controllers = new ArrayBase(true, 3, ParticleController.class);

    /**
     * Releases the effect, as the scenes do with what they keep to dispose at their end
     * (BaseScreen.actors): its controllers are dropped (the layer's template keeps its own).
     */
    @Override
    public void dispose() {
        this.controllers.clear();
    }

    public ArrayBase getControllers() {
        return this.controllers;
    }

    /**
     * True once no controller keeps emitting: every emitter is off or set to stop at the end of
     * its cycle (the layer runs no cycle clock, so that end counts as reached).
     */
    public boolean isComplete() {
        for (int i = 0; i < this.controllers.size; i++) {
            ParticleController controller = (ParticleController) this.controllers.get(i);
            if (controller.emitter.emissionMode == com.badlogic.gdx.graphics.g3d.particles.emitters.RegularEmitter.EmissionMode.Enabled) {
                return false;
            }
        }
        return true;
    }

    /* Array maker for typed pools: len empty effect slots. */
    public static ParticleEffect[] newArray(int len) {
        return new ParticleEffect[len];
    }
}
