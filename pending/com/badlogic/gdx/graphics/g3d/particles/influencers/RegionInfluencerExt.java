package com.badlogic.gdx.graphics.g3d.particles.influencers;

/** SKELETON */
public class RegionInfluencerExt {
}
