package app.core;

/**
 * The scene a map runs beside its tiles: the models it registers, stepped each frame and drawn
 * with the world camera. Subclasses react to the server's map messages (fillShorts) and add their
 * own per-frame work. getStatusCode is the packed position of the map it was made for, so the
 * renderer can tell a scene that no longer fits the loaded map.
 */
public class WorldScene {
    public final BaseAnimationFrames map;
    public final short statusCode;
    /** The registered models, stepped, drawn and disposed with the scene. */
    public final ArrayBase children = new ArrayBase();

    public WorldScene(BaseAnimationFrames map) {
        this.map = map;
        this.statusCode = map == null ? 0 : map.getPackedPosition();
    }

    public short getStatusCode() {
        return this.statusCode;
    }

    public void registerChild(BaseModel model) {
        this.children.add(model);
    }

    /** A map message from the server; the plain scene has nothing to do with it. */
    public void fillShorts(short[] data) {
    }

    /** Moves every animated model to time. */
    public void setProgress(float time) {
        for (int i = 0; i < this.children.size; ++i) {
            Object child = this.children.get(i);
            if (child instanceof AnimModel) {
                ((AnimModel) child).advance(time);
            }
        }
    }

    /** Draws the drawable models with camera and environment. */
    public void dispatchTo(ModelBatch renderer, PoseNode camera, Placeholder2 environment) {
        renderer.begin(camera);
        for (int i = 0; i < this.children.size; ++i) {
            Object child = this.children.get(i);
            if (child instanceof RenderableProvider) {
                renderer.prepareRenderable((RenderableProvider) child, environment);
            }
        }
        renderer.end();
    }

    public void dispose() {
        for (int i = 0; i < this.children.size; ++i) {
            Object child = this.children.get(i);
            if (child instanceof AnimModel) {
                ((AnimModel) child).dispose();
            }
        }
        this.children.clear();
    }
}
