package app.core;

import java.util.ArrayList;

/**
 * Timeline of tweens. Its children play one after another (a sequence) or all at once (a
 * parallel group). Groups nest while building: a begin call opens a child group, an end call
 * closes it, a pause is a marker child with only a start delay. The scene files reach the same
 * few steps under many names; the aliases below each name the step they stand for.
 */
public final class SceneBuilder21 extends BaseTween {
    public static final int SEQUENCE = 0;
    public static final int PARALLEL = 1;

    public final ArrayList<BaseTween> children = new ArrayList<>();
    public int mode;
    public SceneBuilder21 parent;
    public SceneBuilder21 current;
    public float timeScale = 1.0F;
    /** How many children are laid out, and the length they take. */
    public int laidOut;
    public float laidLength;

    public SceneBuilder21(int mode) {
        super.reset();
        this.mode = mode;
        this.current = this;
    }

    public static SceneBuilder21 create() {
        return new SceneBuilder21(SEQUENCE);
    }

    public static SceneBuilder21 createParallel() {
        return new SceneBuilder21(PARALLEL);
    }

    public static SceneBuilder21 obtain() { return create(); }

    /** Opens a nested sequence; the following pushes go into it until end(). */
    public SceneBuilder21 beginSequence() {
        return open(SEQUENCE);
    }

    /** Opens a nested parallel group; the following pushes go into it until end(). */
    public SceneBuilder21 beginParallel() {
        return open(PARALLEL);
    }

    private SceneBuilder21 open(int groupMode) {
        SceneBuilder21 group = new SceneBuilder21(groupMode);
        group.parent = this.current;
        this.current.children.add(group);
        this.current = group;
        return this;
    }

    /** Closes the innermost open group. At the top level there is nothing to close. */
    public SceneBuilder21 end() {
        if (this.current != this) {
            this.current = this.current.parent;
        }
        return this;
    }

    public SceneBuilder21 push(BaseTween tween) {
        if (tween == this) {
            throw new RuntimeException("You can't push a timeline into itself");
        }
        this.current.children.add(tween);
        return this;
    }

    /** Adds a pause of the given length to the open group. */
    public SceneBuilder21 pushPause(float time) {
        this.current.children.add(ListenerFactory.mark(time));
        return this;
    }

    /** Starts this timeline on the given effect list, which updates it from then on. */
    public SceneBuilder21 runOn(TimedEffectList effects) {
        this.addTo(effects);
        return this;
    }

    /**
     * One step for the one-argument forms: a tween is pushed, a number is a pause, an effect
     * list starts the timeline on it. Anything else (such as a missing list) adds nothing.
     */
    public SceneBuilder21 add(Object item) {
        if (item instanceof BaseTween) {
            return push((BaseTween) item);
        }
        if (item instanceof Number) {
            return pushPause(((Number) item).floatValue());
        }
        if (item instanceof TimedEffectList) {
            return runOn((TimedEffectList) item);
        }
        return this;
    }

    public SceneBuilder21 setSpeed(float speed) {
        this.timeScale = speed;
        return this;
    }

    public boolean isDone() {
        return this.isActiveTween();
    }

    /**
     * Lays the children out in time: each sequence child starts where the previous one ends.
     * Children pushed after an earlier layout (a timeline started while still being built) are
     * laid out after the ones already placed.
     */
    @Override
    public Object createValues() {
        float length = this.laidLength;
        for (int i = this.laidOut; i < this.children.size(); i++) {
            BaseTween child = this.children.get(i);
            if (child.repeatCount < 0) {
                throw new RuntimeException("You can't push an object with infinite repetitions in a timeline");
            }
            if (child instanceof SceneBuilder21) {
                ((SceneBuilder21) child).createValues();
            }
            if (this.mode == SEQUENCE) {
                float at = length;
                length += child.totalDuration();
                child.addElapsed(at);
            } else {
                length = Math.max(length, child.totalDuration());
            }
        }
        this.laidOut = this.children.size();
        this.laidLength = length;
        this.endValue = length;
        return this;
    }

    @Override
    public void start() {
        super.start();
        for (BaseTween child : this.children) {
            child.start();
        }
    }

    @Override
    public void onUpdate(boolean inPlay, int step, int lastStep, float delta) {
        float dt = delta * this.timeScale;
        if (!inPlay && step > lastStep) {
            for (int i = 0; i < this.children.size(); i++) {
                this.children.get(i).update(dt + 1.0F);
            }
            return;
        }
        if (!inPlay && step < lastStep) {
            for (int i = this.children.size() - 1; i >= 0; i--) {
                this.children.get(i).update(-dt - 1.0F);
            }
            return;
        }
        if (step > lastStep) {
            this.onRepeatForward();
        } else if (step < lastStep) {
            this.onRepeatBackward();
        }
        if (dt >= 0.0F) {
            for (int i = 0; i < this.children.size(); i++) {
                this.children.get(i).update(dt);
            }
        } else {
            for (int i = this.children.size() - 1; i >= 0; i--) {
                this.children.get(i).update(dt);
            }
        }
    }

    @Override
    public void onRepeatForward() {
        for (int i = this.children.size() - 1; i >= 0; i--) {
            this.children.get(i).onRepeatForward();
        }
    }

    @Override
    public void onRepeatBackward() {
        for (BaseTween child : this.children) {
            child.onRepeatBackward();
        }
    }

    @Override
    public void release() {
        for (BaseTween child : this.children) {
            child.release();
        }
        this.children.clear();
        this.current = this;
        this.laidOut = 0;
        this.laidLength = 0.0F;
    }

    // Opening a nested sequence.
    public SceneBuilder21 begin() { return beginSequence(); }
    public SceneBuilder21 beginGroup() { return beginSequence(); }
    public SceneBuilder21 push() { return beginSequence(); }
    public SceneBuilder21 open() { return beginSequence(); }
    /** Opens a nested sequence, as begin(); it does not clear the timeline. */
    @Override
    public void reset() { beginSequence(); }

    // Closing the innermost group.
    public SceneBuilder21 endGroup() { return end(); }
    public SceneBuilder21 endBlock() { return end(); }
    public SceneBuilder21 endStep() { return end(); }
    public SceneBuilder21 pop() { return end(); }
    public SceneBuilder21 repeat() { return end(); }

    // A pause of no length.
    public SceneBuilder21 addPause() { return pushPause(0.0F); }
    public SceneBuilder21 pause() { return pushPause(0.0F); }
    public SceneBuilder21 addBarrier() { return pushPause(0.0F); }
    public SceneBuilder21 addStop() { return pushPause(0.0F); }

    // Completing the layout.
    public SceneBuilder21 build() { createValues(); return this; }

    // One-argument forms, see add.
    public SceneBuilder21 addAction(Object item) { return add(item); }
    public SceneBuilder21 append(Object item) { return add(item); }
    public SceneBuilder21 addStep(Object item) { return add(item); }
    public SceneBuilder21 addEffect(Object item) { return add(item); }
    public SceneBuilder21 delay(Object item) { return add(item); }
    public SceneBuilder21 attach(Object item) { return add(item); }
    public SceneBuilder21 addInstant(Object item) { return add(item); }
    public SceneBuilder21 addParallel(Object item) { return add(item); }
    public SceneBuilder21 push(Object item) { return add(item); }
    public SceneBuilder21 setEffect(Object item) { return add(item); }
    public SceneBuilder21 attachTo(Object item) { return add(item); }
    public SceneBuilder21 pause(Object item) { return add(item); }
    public SceneBuilder21 start(Object item) { return add(item); }
    public SceneBuilder21 setRepeat(Object item) { return add(item); }
    public SceneBuilder21 build(Object item) { return add(item); }
    public SceneBuilder21 addPause(Object item) { return add(item); }
}
