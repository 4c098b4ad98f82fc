package app.core;

import com.badlogic.gdx.math.Matrix4;
import java.util.HashMap;

/**
 * An instance of a 3D model in a scene: its world matrix, how it is drawn (alpha, enabled, the
 * distance it is drawn up to) and the animation it plays. An animation is chosen by index or name
 * and runs from the time it starts; advance moves the model to a given time and runs the
 * completion callback when a one-shot animation has finished.
 */
public class AnimModel extends BaseModel implements RenderableProvider {
    public final Matrix4 matrix = new Matrix4();
    public float alpha = 1.0f;
    public float speed = 1.0f;
    public boolean enabled = true;
    public float maxDistance = Float.MAX_VALUE;
    /** Custom animations added at run time, by name. */
    public final HashMap<String, Transform2D[]> transforms = new HashMap<>();
    /** The duration of each custom animation, by name. */
    public final HashMap<String, Float> durations = new HashMap<>();
    public int animationIndex = -1;
    public String animationName;
    public boolean looping;
    public Runnable onComplete;
    public float startTime = Float.NaN;
    public float time;
    /** How long the next animation started by animate runs, in seconds. */
    public float duration = 1E08F;
    /** The id of the model data this instance was made from. */
    public int modelId;
    /** The model's extent in world space. */
    public final BoundingBox bounds = new BoundingBox();
    /** False when the owner moves the animation itself instead of the scene's update. */
    public boolean autoUpdate = true;
    /** Shown only while this holds; null means always shown. */
    public java.util.function.BooleanSupplier check;

    /** Whether a controller (the lift) keeps this model as its own; set by retain. */
    public boolean retained;

    /** Whether the model waits to be set up anew by its controller; the lift clears it once it holds the model. */
    public boolean dirty = true;

    /** Marks the model as kept by the controller that found it. */
    public void retain() {
        this.retained = true;
    }

    public AnimModel() {
    }

    /** An instance of context named name, drawn at scale, its textures held by owner. */
    public AnimModel(RenderContext context, String name, float scale, TextureOwner owner) {
        super(context, name, scale, owner);
    }

    /** A copy sharing the animations, with its own matrix and play state. */
    public AnimModel(AnimModel copyFrom) {
        super(copyFrom.context, copyFrom.name, copyFrom.scale, copyFrom.owner);
        this.transform.set(copyFrom.transform);
        this.matrix.set(copyFrom.matrix);
        this.alpha = copyFrom.alpha;
        this.speed = copyFrom.speed;
        this.enabled = copyFrom.enabled;
        this.maxDistance = copyFrom.maxDistance;
        this.transforms.putAll(copyFrom.transforms);
        this.durations.putAll(copyFrom.durations);
        this.animationNames.addAll(copyFrom.animationNames);
        this.modelId = copyFrom.modelId;
        this.bounds.updateBounds(copyFrom.bounds.min, copyFrom.bounds.max);
    }

    public AnimModel copy() {
        return new AnimModel(this);
    }

    /** The node called id among the top-level nodes, or anywhere below them when recursive; null if none. */
    public ModelNode findNode(String id, boolean recursive) {
        return findNode(this.nodes, id, recursive);
    }

    private static ModelNode findNode(ArrayBase<ModelNode> list, String id, boolean recursive) {
        for (int i = 0; i < list.size; i++) {
            ModelNode node = list.get(i);
            if (id.equals(node.id)) {
                return node;
            }
        }
        if (recursive) {
            for (int i = 0; i < list.size; i++) {
                ModelNode found = findNode(list.get(i).children, id, true);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The tag the model was made with (RomAnimationActor sets it from the entity's facing). */
    public short tag;

    /** The animation parts turned on. */
    public final java.util.BitSet enabledParts = new java.util.BitSet();

    /** Turns animation part index on (played looping, as play does) or off; onComplete runs when it ends. */
    public void setPartEnabled(int part, boolean enabled, Runnable onComplete) {
        this.enabledParts.set(part, enabled);
        if (enabled) {
            this.play(part, true, onComplete);
        }
    }

    /** Starts animation index, looping or once; onComplete runs when a one-shot animation ends. */
    public void play(int index, boolean loop, Runnable onComplete) {
        this.animationIndex = index;
        this.animationName = null;
        this.start(loop, onComplete);
    }

    @Override
    public void playAnimation(int index, boolean loop, Runnable onComplete) {
        this.play(index, loop, onComplete);
    }

    @Override
    public void playAnimation(String name, boolean loop, Runnable onComplete) {
        this.play(name, loop, onComplete);
    }

    public void play(String name, boolean loop, Runnable onComplete) {
        this.animationIndex = -1;
        this.animationName = name;
        this.start(loop, onComplete);
    }

    /** Plays animation index for duration seconds, looping or once. */
    public void animate(int index, boolean loop, Runnable onComplete) {
        this.play(index, loop, onComplete);
    }

    /** Sets the animation up at index, to start on the next advance. */
    public void init(int index, boolean loop, Runnable onComplete) {
        this.play(index, loop, onComplete);
    }

    /** Starts the play clock at time t; onComplete replaces the current callback. */
    public void start(float t, Runnable onComplete) {
        this.startTime = t;
        this.time = 0;
        this.onComplete = onComplete;
    }

    /** Brings the node transforms up to date for the current time. */
    public void apply() {
        this.refresh();
    }

    private void start(boolean loop, Runnable onComplete) {
        this.looping = loop;
        this.onComplete = onComplete;
        this.startTime = Float.NaN;
        this.time = 0;
    }

    /** Adds a named animation of bone made from keyframes spread over duration seconds. */
    public void addTransform(String name, String bone, float duration, Transform2D[] keys, boolean loop) {
        this.transforms.put(name, keys);
        this.durations.put(name, duration);
        if (!this.animationNames.contains(name)) {
            this.animationNames.add(name);
        }
        if (loop) {
            this.play(name, true, null);
        }
    }

    /** The names of the model's animations, in the order they were added. */
    public final java.util.ArrayList<String> animationNames = new java.util.ArrayList<>();

    /** Plays the animation called name at once, looping or once. */
    public void setAnimation(String name, boolean loop) {
        this.play(name, loop, null);
    }

    /**
     * Plays the animation called name after the current one-shot animation ends; at once when
     * none plays or the current one loops.
     */
    public void addAnimation(String name, boolean loop) {
        if (this.looping || (this.animationName == null && this.animationIndex < 0)) {
            this.play(name, loop, null);
        } else {
            Runnable previous = this.onComplete;
            this.onComplete = () -> {
                if (previous != null) {
                    previous.run();
                }
                this.play(name, loop, null);
            };
        }
    }

    /** Moves the animation called name on by delta seconds of its own time, when it is the one playing. */
    public void adjustTime(String name, float delta) {
        if (name.equals(this.animationName) && !Float.isNaN(this.startTime) && this.speed != 0) {
            this.startTime -= delta / this.speed;
        }
    }

    /** Moves the animation to time t (the first call sets where it starts). */
    public void advance(float t) {
        if (Float.isNaN(this.startTime)) {
            this.startTime = t;
        }
        this.time = (t - this.startTime) * this.speed;
        Float duration = this.animationName == null ? (this.animationIndex >= 0 ? this.duration : null) : this.durations.get(this.animationName);
        if (duration != null && duration > 0) {
            if (this.looping) {
                this.time %= duration;
            } else if (this.time >= duration) {
                this.time = duration;
                Runnable callback = this.onComplete;
                this.onComplete = null;
                if (callback != null) {
                    callback.run();
                }
            }
        }
    }

    /** A second model drawn with this one (an item's attached part), when it has one. */
    public AnimModel attachment;
    /** The play clock animate runs on, in seconds. */
    public float clock;

    /** Keeps animation index playing, looped, and moves it on by delta seconds. */
    public void animate(int index, float delta) {
        if (this.animationIndex != index || this.animationName != null) {
            this.play(index, true, null);
        }
        this.clock += delta;
        this.advance(this.clock);
    }

    /** Moves the current animation to t seconds from its start. */
    public void setTime(float t) {
        this.startTime = 0.0f;
        this.advance(t);
    }

    /** True once the model's data is there to draw. */
    public boolean isLoaded() {
        return this.context != null;
    }

    /** Back to the start of the current animation. */
    @Override
    public void reset() {
        this.startTime = Float.NaN;
        this.time = 0;
    }

    /** Ends the current animation without running its callback. */
    public void stop() {
        this.animationIndex = -1;
        this.animationName = null;
        this.onComplete = null;
        this.reset();
    }

    @Override
    public void getRenderables(ArrayBase array, RenderablePool pool) {
        // One renderable per visible part of the model's nodes, placed at transform times the
        // node's own, as ModelHandle queues them.
        for (int i = 0; i < this.nodes.size; i++) {
            this.addParts(this.nodes.get(i), array, pool);
        }
    }

    private void addParts(ModelNode node, ArrayBase array, RenderablePool pool) {
        for (int i = 0; i < node.parts.size; i++) {
            ModelState part = node.parts.get(i);
            if (!part.visible) continue;
            RenderableNode renderable = (RenderableNode) pool.obtain();
            renderable.node = part.owner;
            if (part.part != null) renderable.bounds.copyFrom(part.part);
            renderable.bones = part.matrices;
            renderable.transform.set(this.transform).mul(node.transform);
            renderable.userData = this;
            array.add(renderable);
        }
        for (int i = 0; i < node.children.size; i++) {
            this.addParts(node.children.get(i), array, pool);
        }
    }

    /** Light nodes of the model, prepared before a static mesh draws. */
    public final ArrayBase<ModelNode> lights = new ArrayBase<>();
    /** Lighting the model last updated with. */
    public LightColors lighting;

    /** Advances the animation to time t (when it updates itself) and keeps the lighting. */
    public void update(float t, LightColors env) {
        this.lighting = env;
        if (this.autoUpdate) {
            this.advance(t);
        }
        this.update(t, ServiceRegistry2.networkClient.deltaTime);
    }

    /**
     * The per-frame step of a model that moves or lights itself (a glow, a bob): t is the world's
     * time and delta the seconds since the last frame. Plain models do nothing here.
     */
    public void update(float t, float delta) {
    }

    /** Runs when the model is put in the scene; plain models have nothing to set up. */
    public void onActivate() {
    }

    /** True when the model's bounds, placed by its transform, are not wholly behind a plane of the view. */
    public boolean isVisible(PoseNode view) {
        BoundingBox box = new BoundingBox(this.bounds);
        box.transform(this.transform);
        for (Plane plane : view.frustum.planes) {
            if (plane.classifyXYZ(box.max.x, box.max.y, box.max.z) == PlaneSide.Back
                    && plane.classifyXYZ(box.min.x, box.max.y, box.max.z) == PlaneSide.Back
                    && plane.classifyXYZ(box.max.x, box.min.y, box.max.z) == PlaneSide.Back
                    && plane.classifyXYZ(box.min.x, box.min.y, box.max.z) == PlaneSide.Back
                    && plane.classifyXYZ(box.max.x, box.max.y, box.min.z) == PlaneSide.Back
                    && plane.classifyXYZ(box.min.x, box.max.y, box.min.z) == PlaneSide.Back
                    && plane.classifyXYZ(box.max.x, box.min.y, box.min.z) == PlaneSide.Back
                    && plane.classifyXYZ(box.min.x, box.min.y, box.min.z) == PlaneSide.Back) {
                return false;
            }
        }
        return true;
    }

    public void dispose() {
        this.transforms.clear();
        this.durations.clear();
    }
}
