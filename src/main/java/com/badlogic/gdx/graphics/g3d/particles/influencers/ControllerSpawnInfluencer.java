package com.badlogic.gdx.graphics.g3d.particles.influencers;

import app.core.Vector2;

/**
 * Spawns the particles of other controllers; spawnAdjustment shifts where they appear.
 */
public class ControllerSpawnInfluencer {
    public final Vector2 spawnAdjustment = new Vector2();
}
