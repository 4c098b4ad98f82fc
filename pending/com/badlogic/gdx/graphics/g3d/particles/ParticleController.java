package com.badlogic.gdx.graphics.g3d.particles;

/** SKELETON */
public class ParticleController {
}
