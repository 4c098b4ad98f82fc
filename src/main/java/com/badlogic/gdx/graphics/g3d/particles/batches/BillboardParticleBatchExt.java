package com.badlogic.gdx.graphics.g3d.particles.batches;

import com.badlogic.gdx.graphics.Texture;

/**
 * The batch that draws billboard particles; its texture can change between frames.
 */
public class BillboardParticleBatchExt {
    public Texture texture;

    public void setTexture(Texture texture) {
        this.texture = texture;
    }
}
