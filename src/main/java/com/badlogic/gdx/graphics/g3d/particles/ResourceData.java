package com.badlogic.gdx.graphics.g3d.particles;

/**
 * The assets and saved values a particle effect keeps with it when it is stored.
 */
public class ResourceData {
    /* Array makers for typed pools (ListBuffer's kinds): each gives len empty slots. */
    public static ResourceData[] newArrayForListKind10(int len) {
        return new ResourceData[len];
    }

    public static ResourceData[] newArrayForListKind11(int len) {
        return new ResourceData[len];
    }
}
