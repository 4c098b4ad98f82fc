/*
 * Draws a short animated sprite at a given position, timed from its construction, and reports
 * enabled once more than 450 ms have passed. Each draw looks up frames by tier, 314 for tier 40
 * and 303 otherwise. The first draw only creates and places the sprite without submitting it.
 * Later draws update its region, scale, position and facing before handing it to the renderer.
 */
package app.core;

public final class TimedEffect extends AbstractRenderer {
    public Sprite3D mesh;
    public final long startTime;
    public final byte variant;
    public final short tier;

    public TimedEffect(byte variant, short tier) {
        this.startTime = Clock2.now;
        this.variant = variant;
        this.tier = tier;
    }

    @Override
    public final boolean isEnabled() {
        return Clock2.now - this.startTime > 450L;
    }

    @Override
    public final void drawLayer(ModelBatch renderer, Placeholder2 context, PoseNode pose, float x, float y, float z) {
        Cell frames = FrameCatalog.INSTANCE.lookup((byte)10, this.tier == 40 ? 314 : 303, false);
        // advance one frame every 75 ms, clamped to frames 0..5
        int frame = (int)((Clock2.now - this.startTime) / 75L);
        if (frame < 0) {
            frame = 0;
        } else if (frame > 5) {
            frame = 5;
        }

        float yOffset;
        float zOffset;
        // Variant 4 raises the sprite and pushes it further in z: y + 0.05 + 0.01, and z + 0.0225
        // + 0.1 = z + 0.1225. Other variants use y + 0.05 and z + 0.0375.
        if (this.variant == 4) {
            yOffset = 0.01F;
            zOffset = 0.1F;
        } else {
            yOffset = 0.0F;
            zOffset = 0.015F;
        }

        Sprite3D mesh = this.mesh;
        if (mesh != null) {
            Frame2 region = frames.getSlot(frame).newRegion().obtainRegion();
            mesh.renderer.applyRegion(region);
            this.mesh.setMirrored(false);
            this.mesh.setUniformScale(0.1875F);
            this.mesh.setTranslation(x, y + 0.05F + yOffset, z + 0.0225F + zOffset);
            this.mesh.lookAtFrom(pose.direction, pose.up);
            renderer.prepareRenderable(this.mesh, context);
        } else {
            // The region is passed at creation, so this first call needs no applyRegion. It
            // returns without prepareRenderable, so nothing is drawn until the next call.
            mesh = Sprite3D.ofRegion(1, 1, frames.getSlot(frame).newRegion().obtainRegion());
            this.mesh = mesh;
            mesh.setUniformScale(0.1875F);
            this.mesh.setMirrored(false);
            this.mesh.setTranslation(x, y + 0.05F + yOffset, z + 0.0225F + zOffset);
            this.mesh.lookAtFrom(pose.direction, pose.up);
            return;
        }
    }
}
