package app.core;

/**
 * One map cell's actor in the world list: its models, the cell id they belong to, and the
 * extra models attached at a point for scripted scenes.
 */
public class MapCellActor {
    /** Debug switches: skip static lights, cull by frustum, load overworld animations. */
    public static boolean skipLights;
    public static boolean frustumRendering = true;
    public static boolean owAnimationLoad = true;

    public final MapObject object;
    public final TileMap tileMap;
    /** Packed position (id) of the map cell this actor stands for. */
    public int cellId;
    /** World position of the cell's origin. */
    public final Vector32 position = new Vector32();
    /** Scale the cell's models draw with. */
    public final Vector32 scale = new Vector32(1.0f, 1.0f, 1.0f);
    public final BoundingBox bounds = new BoundingBox();
    /** Every model of the cell, attached ones included. */
    public final ArrayBase models = new ArrayBase();
    public final ArrayBase subModels = new ArrayBase();
    public final ArrayBase parts = new ArrayBase();
    public AnimModel baseModel;
    /** True when the cell's models never move, so lights and culling are done per sub-model. */
    public boolean staticMesh;
    /** Layer the actor draws in. */
    public Object layer;
    public boolean spawned;
    public LightColors lighting;

    /** Animation switch for all of this actor's models. */
    public final ModelAnimations service = new ModelAnimations();

    /** Resets or enables the animations of the actor's models. */
    public final class ModelAnimations {
        /** Puts every model back to its rest pose. */
        public void reset() {
            ArrayBaseIterator it = MapCellActor.this.models.iterator();
            while (it.hasNext()) {
                ((BaseModel) it.next()).reset();
            }
        }

        /** Lets the animated models play (true) or holds them (false). */
        public void setEnabled(boolean enabled) {
            ArrayBaseIterator it = MapCellActor.this.models.iterator();
            while (it.hasNext()) {
                Object model = it.next();
                if (model instanceof AnimModel) {
                    ((AnimModel) model).enabled = enabled;
                }
            }
        }
    }

    public MapCellActor(MapObject object, TileMap tileMap) {
        this.object = object;
        this.tileMap = tileMap;
    }

    public void attachTo(Object layer) {
        this.layer = layer;
    }

    /** Marks the actor as placed in the world once its position is set. */
    public void spawn() {
        this.spawned = true;
    }

    /** Attaches a copy of model {@code modelId} at (x, y, z) relative to the cell and returns it. */
    public AnimModel attach(Vector32 at, int modelId) {
        AnimModel model = new AnimModel();
        model.modelId = modelId;
        model.transform.translate(at.x + this.position.x, at.y + this.position.y, at.z + this.position.z);
        this.models.add(model);
        this.parts.add(model);
        return model;
    }

    /** Brings a light node's local transform up to date before the static mesh draws in view. */
    public void prepareLight(ModelNode light, PoseNode view) {
        light.calculateLocalTransform();
    }

    /** Keeps the lighting the actor's models draw with. */
    public void applyLighting(LightColors env) {
        this.lighting = env;
    }

    public void dispose() {
        ArrayBaseIterator it = this.models.iterator();
        while (it.hasNext()) {
            ((AnimModel) it.next()).dispose();
        }
        this.models.clear();
        this.subModels.clear();
        this.parts.clear();
    }
}
