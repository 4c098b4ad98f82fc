/*
 * When invoked, adds one translated copy of the host model to the renderer, placed by the offset
 * pair selected by index.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

public final class GridOffsetEffect implements Action2 {
    public final AnimModel host;
    public final float[][] offsets;
    public final int index;
    public final ArrayBase renderer;

    public GridOffsetEffect(AnimModel host, float[][] offsets, int index, ArrayBase renderer) {
        this.host = host;
        this.offsets = offsets;
        this.index = index;
        this.renderer = renderer;
    }

    @Override
    public final void invoke() {
        AnimModel instance = host.copy();
        Matrix4 transform = instance.transform;
        Vector32 origin = EffectBuilder7.identity;
        float baseX = origin.x;
        float offsetX = offsets[index][0];
        origin = EffectBuilder7.identity;
        // The copy moves to origin plus offsets[index][0] in x and offsets[index][1] in z, and 0.2
        // higher in y. For example, origin (1, 0, 2) with offsets {0.5, -1} gives (1.5, 0.2, 1).
        // Each row needs at least two entries.
        transform.translate(baseX + offsetX, origin.y + 0.2F, origin.z + offsets[index][1]);
        renderer.add(instance);
    }
}
