package app.core;

import aurelienribon.tweenengine.TweenEquation;

import java.util.HashMap;

/**
 * One tween: over its play it moves attribute type of its target from the value it reads at
 * start to targetValues, through the BufferProcessor registered for the target's class. With no
 * target it is a marker (a pause) or a callback tween that fires its Action2 when it starts.
 */
public final class ListenerFactory extends BaseTween {
    /** Value accessors by target class; a target uses the one of its nearest class. */
    public static final HashMap<Class<?>, BufferProcessor> accessors = new HashMap<>();

    public Object target;
    public int type;
    public BufferProcessor accessor;
    public int count;
    public final float[] startValues = new float[4];
    public final float[] targetValues = new float[4];
    /** The easing curve the tween follows; null runs it linearly. */
    public TweenEquation easing;

    static {
        accessors.put(Sprite3D.class, new SpriteTweenAccessor());
        accessors.put(Widget.class, new FloatPropertyAccessor());
    }

    public ListenerFactory() {
        super.reset();
    }

    public static void register(Class<?> targetClass, BufferProcessor accessor) {
        accessors.put(targetClass, accessor);
    }

    /** A tween that takes duration seconds to bring attribute type of target to targetValues. */
    public static ListenerFactory to(float duration, int type, Object target) {
        ListenerFactory tween = new ListenerFactory();
        tween.target = target;
        tween.type = type;
        tween.endValue = Math.max(duration, 0.0F);
        if (target != null) {
            for (Class<?> c = target.getClass(); c != null && tween.accessor == null; c = c.getSuperclass()) {
                tween.accessor = accessors.get(c);
            }
        }
        return tween;
    }

    /** A tween that sets attribute type of target at once. */
    public static ListenerFactory create(int type, Object target) {
        return to(0.0F, type, target);
    }

    /** A callback tween: action runs when the tween starts. */
    public static ListenerFactory wrap(Action2 action) {
        ListenerFactory tween = to(0.0F, -1, null);
        tween.callback = action;
        tween.triggerMask = 1;
        return tween;
    }

    /** An empty tween that only waits delay seconds, as a pause in a timeline. */
    public static ListenerFactory mark(float delay) {
        ListenerFactory tween = to(0.0F, -1, null);
        tween.duration = delay;
        return tween;
    }

    /** An empty tween: a pause of the delay set on it afterwards. */
    public static ListenerFactory empty() {
        return mark(0.0F);
    }

    /** Sets how long the tween waits before it starts. */
    public ListenerFactory delay(float delay) {
        this.duration = delay;
        return this;
    }

    public ListenerFactory setTarget(float... targets) {
        System.arraycopy(targets, 0, this.targetValues, 0, Math.min(targets.length, this.targetValues.length));
        return this;
    }

    /** Reads the target's start values. */
    @Override
    public Object createValues() {
        if (this.target != null && this.accessor != null) {
            this.count = this.accessor.readChunk(this.target, this.type, this.startValues);
        }
        return this;
    }

    @Override
    public void onUpdate(boolean inPlay, int step, int lastStep, float delta) {
        if (this.target == null || this.accessor == null) {
            return;
        }
        if (!inPlay) {
            apply(step > lastStep ? 1.0F : 0.0F);
            return;
        }
        float length = this.endValue;
        float t = length <= 0.0F ? 1.0F : (this.position + delta) / length;
        apply(Math.max(0.0F, Math.min(1.0F, t)));
    }

    private void apply(float t) {
        if (this.easing != null) {
            t = this.easing.compute(t);
        }
        float[] now = new float[4];
        for (int i = 0; i < this.count; i++) {
            now[i] = this.startValues[i] + (this.targetValues[i] - this.startValues[i]) * t;
        }
        this.accessor.writeChunk(this.target, this.type, now);
    }

    @Override
    public void onRepeatForward() {
        if (this.target != null && this.accessor != null) {
            apply(0.0F);
        }
    }

    @Override
    public void onRepeatBackward() {
        if (this.target != null && this.accessor != null) {
            apply(1.0F);
        }
    }

    @Override
    public void release() {
        this.target = null;
        this.accessor = null;
        this.callback = null;
    }
}
