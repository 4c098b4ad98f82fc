package com.badlogic.gdx.graphics.g3d.particles;

import app.core.ArrayBase;
import com.badlogic.gdx.graphics.g3d.particles.emitters.RegularEmitter;
import com.badlogic.gdx.math.Matrix4;

/**
 * One emitter of a particle effect: its particles, the influencers that set them up and change
 * them each frame, and the transform placing it in the world.
 */
public class ParticleController {
    public String name;
    public final Matrix4 transform = new Matrix4();
    public ParallelArray particles;
    public RegularEmitter emitter = new RegularEmitter();
    public final ArrayBase influencers = new ArrayBase(true, 3);
    public float deltaTime;

    public ParticleController(String name, int maxParticles) {
        this.name = name;
        this.particles = new ParallelArray(maxParticles);
    }

    /** The first influencer of the given class, or null. */
    public <K> K findInfluencer(Class<K> type) {
        for (int i = 0; i < this.influencers.size; i++) {
            Object influencer = this.influencers.get(i);
            if (type.isInstance(influencer)) {
                return type.cast(influencer);
            }
        }
        return null;
    }

    /* Array maker for typed pools: len empty controller slots. */
    public static ParticleController[] newArray(int len) {
        return new ParticleController[len];
    }
}
