package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The particle batch: sprites in 3D space queued during a frame (add, render) and drawn on flush,
 * farthest from the camera first, each corner projected to the screen by the camera.
 */
public final class EventContext implements Disposable2 {
    /** Floats per corner in a queued sprite: x, y, z, tint, tint2, u, v. */
    static final int CORNER = 7;

    public final CameraController cameraController;
    public final ArrayList queue = new ArrayList();
    public SpriteBatch batch;
    final int size;
    final float[] quad = new float[SpriteBatch.SPRITE_SIZE];
    final Vector32 tmp = new Vector32();

    public EventContext(int size, CameraController cameraController) {
        this.size = size;
        this.cameraController = cameraController;
    }

    /** Queues a sprite for the next flush. */
    public void add(AnimatedSprite2 sprite) {
        this.queue.add(sprite);
    }

    /** Queues a sprite for the next flush (as add). */
    public void render(AnimatedSprite2 sprite) {
        this.add(sprite);
    }

    /** Draws every queued sprite, farthest first, and empties the queue. */
    public void flush() {
        if (this.queue.isEmpty()) {
            return;
        }
        final PoseNode camera = this.cameraController.camera;
        Collections.sort(this.queue, new Comparator() {
            public int compare(Object a, Object b) {
                float da = camera.position.dst(((QuadTransform) a).translation.x, ((QuadTransform) a).translation.y, ((QuadTransform) a).translation.z);
                float db = camera.position.dst(((QuadTransform) b).translation.x, ((QuadTransform) b).translation.y, ((QuadTransform) b).translation.z);
                return Float.compare(db, da);
            }
        });
        if (this.batch == null) {
            this.batch = new SpriteBatch(this.size);
        }
        SpriteBatch batch = this.batch;
        batch.begin();
        for (int i = 0, n = this.queue.size(); i < n; i++) {
            AnimatedSprite2 sprite = (AnimatedSprite2) this.queue.get(i);
            if (!sprite.dirty) {
                sprite.applyTransform();
            }
            float[] v = sprite.vertices;
            for (int c = 0; c < 4; c++) {
                int s = c * CORNER;
                Vector32 p = this.tmp.set(v[s], v[s + 1], v[s + 2]);
                camera.projectToScreen(p);
                int d = c * 5;
                this.quad[d] = p.x;
                this.quad[d + 1] = p.y;
                this.quad[d + 2] = v[s + 3];
                this.quad[d + 3] = v[s + 5];
                this.quad[d + 4] = v[s + 6];
            }
            batch.drawVertices(sprite.context.region.texture, this.quad, 0);
        }
        batch.end();
        this.queue.clear();
    }

    @Override
    public void dispose() {
        this.queue.clear();
        if (this.batch != null) {
            this.batch.dispose();
            this.batch = null;
        }
    }
}
