package com.badlogic.gdx.graphics.g3d.particles;

import app.core.Vector32;

/**
 * A particle effect that can be restarted and moved as a whole.
 */
public class ParticleEffectExt extends ParticleEffect {
    public boolean started;

    /** Gets the effect ready to play. */
    public void init() {
        this.started = false;
    }

    public void start() {
        this.started = true;
    }

    /** Stops the effect so that start plays it again from the beginning. */
    public void reset() {
        this.started = false;
    }

    /** Puts every controller at position, or moves it by position when the type is RELATIVE. */
    public void setPositionForAllControllers(TargetType type, Vector32 position) {
        for (int i = 0; i < this.controllers.size; i++) {
            ParticleController controller = (ParticleController) this.controllers.get(i);
            if (type == TargetType.ABSOLUTE) {
                controller.transform.setTranslation(position);
            } else {
                controller.transform.translate(position.x, position.y, position.z);
            }
        }
    }
}
