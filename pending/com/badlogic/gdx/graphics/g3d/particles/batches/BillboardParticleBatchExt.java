package com.badlogic.gdx.graphics.g3d.particles.batches;

/** SKELETON */
public class BillboardParticleBatchExt {
}
