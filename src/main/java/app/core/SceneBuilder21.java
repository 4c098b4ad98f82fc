package app.core;

import java.util.ArrayList;

/**
 * Timeline of tweens. Its children play one after another (a sequence) or all at once (a
 * parallel group). Groups nest while building: a begin call opens a child group, an end call
 * closes it, a pause is a marker child with only a start delay. The scene files reach the same
 * few steps under many names; the aliases below each name the step they stand for.
 */
public final class SceneBuilder21 extends Tween2 {
    public static final int SEQUENCE = 0;
    public static final int PARALLEL = 1;

    public final ArrayList<Tween2> children = new ArrayList<>();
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

    public static SceneBuilder21 createSequence() {
        return new SceneBuilder21(SEQUENCE);
    }

    public static SceneBuilder21 createParallel() {
        return new SceneBuilder21(PARALLEL);
    }

    public static SceneBuilder21 create() { return createSequence(); }
    public static SceneBuilder21 obtain() { return createSequence(); }
    public static SceneBuilder21 getInstance() { return createSequence(); }
    public static SceneBuilder21 createEvent() { return createSequence(); }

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

    public SceneBuilder21 push(Tween2 tween) {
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
    public SceneBuilder21 put(Object item) {
        if (item instanceof Tween2) {
            return push((Tween2) item);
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

    public SceneBuilder21 setTimeScale(float speed) { return setSpeed(speed); }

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
            Tween2 child = this.children.get(i);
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
        for (Tween2 child : this.children) {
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
        for (Tween2 child : this.children) {
            child.onRepeatBackward();
        }
    }

    @Override
    public void release() {
        for (Tween2 child : this.children) {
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
    public SceneBuilder21 beginStep() { return beginSequence(); }
    public SceneBuilder21 push() { return beginSequence(); }
    public SceneBuilder21 openGroup() { return beginSequence(); }
    public SceneBuilder21 startGroup() { return beginSequence(); }
    public SceneBuilder21 beginBlock() { return beginSequence(); }
    public SceneBuilder21 pushGroup() { return beginSequence(); }
    public SceneBuilder21 branch() { return beginSequence(); }
    public SceneBuilder21 startBlock() { return beginSequence(); }
    public SceneBuilder21 step() { return beginSequence(); }
    public SceneBuilder21 sequence() { return beginSequence(); }
    public SceneBuilder21 pushState() { return beginSequence(); }
    public SceneBuilder21 beginLoop() { return beginSequence(); }
    public SceneBuilder21 beginTimed() { return beginSequence(); }
    public SceneBuilder21 open() { return beginSequence(); }
    public SceneBuilder21 startSection() { return beginSequence(); }
    public SceneBuilder21 pushLayer() { return beginSequence(); }
    public SceneBuilder21 beginRepeat() { return beginSequence(); }
    public SceneBuilder21 beginDelay() { return beginSequence(); }
    public SceneBuilder21 beginTrack() { return beginSequence(); }
    public SceneBuilder21 startChain() { return beginSequence(); }
    public SceneBuilder21 openBranch() { return beginSequence(); }
    public SceneBuilder21 newTrack() { return beginSequence(); }
    public SceneBuilder21 markStart() { return beginSequence(); }
    public SceneBuilder21 fork() { return beginSequence(); }
    public SceneBuilder21 openNestedGroup() { return beginSequence(); }
    public SceneBuilder21 pushBranch() { return beginSequence(); }
    public SceneBuilder21 beginSection() { return beginSequence(); }
    public SceneBuilder21 beginSerial() { return beginSequence(); }
    public SceneBuilder21 beginTimer() { return beginSequence(); }
    public SceneBuilder21 beginBranch() { return beginSequence(); }
    public SceneBuilder21 barrier() { return beginSequence(); }
    /** Opens a nested sequence, as begin(); it does not clear the timeline. */
    @Override
    public void reset() { beginSequence(); }

    // Opening a nested parallel group.
    public SceneBuilder21 startParallel() { return beginParallel(); }
    public SceneBuilder21 parallel() { return beginParallel(); }
    public SceneBuilder21 beginTimedGroup() { return beginParallel(); }

    // Closing the innermost group.
    public SceneBuilder21 endGroup() { return end(); }
    public SceneBuilder21 endBlock() { return end(); }
    public SceneBuilder21 endStep() { return end(); }
    public SceneBuilder21 pop() { return end(); }
    public SceneBuilder21 closeGroup() { return end(); }
    public SceneBuilder21 endSequence() { return end(); }
    public SceneBuilder21 popGroup() { return end(); }
    public SceneBuilder21 close() { return end(); }
    public SceneBuilder21 finish() { return end(); }
    public SceneBuilder21 finishBlock() { return end(); }
    public SceneBuilder21 popState() { return end(); }
    public SceneBuilder21 endSection() { return end(); }
    public SceneBuilder21 endChain() { return end(); }
    public SceneBuilder21 endPhase() { return end(); }
    public SceneBuilder21 endParallel() { return end(); }
    public SceneBuilder21 popLayer() { return end(); }
    public SceneBuilder21 join() { return end(); }
    public SceneBuilder21 endBlockOverlapped() { return end(); }
    public SceneBuilder21 popTransform() { return end(); }
    public SceneBuilder21 popBranch() { return end(); }
    public SceneBuilder21 endRepeat() { return end(); }
    public SceneBuilder21 finishPhase() { return end(); }
    public SceneBuilder21 finishLoop() { return end(); }
    public SceneBuilder21 commit() { return end(); }
    public SceneBuilder21 sync() { return end(); }
    public SceneBuilder21 separate() { return end(); }
    public SceneBuilder21 flush() { return end(); }
    public SceneBuilder21 clear() { return end(); }
    public SceneBuilder21 next() { return end(); }
    public SceneBuilder21 nextStep() { return end(); }
    public SceneBuilder21 nextStage() { return end(); }
    public SceneBuilder21 nextLayer() { return end(); }
    public SceneBuilder21 nextTrack() { return end(); }
    public SceneBuilder21 nextPhase() { return end(); }
    public SceneBuilder21 advance() { return end(); }
    public SceneBuilder21 hold() { return end(); }
    public SceneBuilder21 loop() { return end(); }
    public SceneBuilder21 repeat() { return end(); }
    public SceneBuilder21 addSync() { return end(); }

    // A pause of no length.
    public SceneBuilder21 addPause() { return pushPause(0.0F); }
    public SceneBuilder21 pause() { return pushPause(0.0F); }
    public SceneBuilder21 addBarrier() { return pushPause(0.0F); }
    public SceneBuilder21 addStop() { return pushPause(0.0F); }

    // Completing the layout.
    public SceneBuilder21 build() { createValues(); return this; }

    // One-argument forms, see put.
    public SceneBuilder21 add(Object item) { return put(item); }
    public SceneBuilder21 addAction(Object item) { return put(item); }
    public SceneBuilder21 append(Object item) { return put(item); }
    public SceneBuilder21 addStep(Object item) { return put(item); }
    public SceneBuilder21 addEffect(Object item) { return put(item); }
    public SceneBuilder21 delay(Object item) { return put(item); }
    public SceneBuilder21 attach(Object item) { return put(item); }
    public SceneBuilder21 addInstant(Object item) { return put(item); }
    public SceneBuilder21 addParallel(Object item) { return put(item); }
    public SceneBuilder21 push(Object item) { return put(item); }
    public SceneBuilder21 setEffect(Object item) { return put(item); }
    public SceneBuilder21 attachTo(Object item) { return put(item); }
    public SceneBuilder21 bind(Object item) { return put(item); }
    public SceneBuilder21 addImmediate(Object item) { return put(item); }
    public SceneBuilder21 setDuration(Object item) { return put(item); }
    public SceneBuilder21 setTarget(Object item) { return put(item); }
    public SceneBuilder21 addTrigger(Object item) { return put(item); }
    public SceneBuilder21 addNode(Object item) { return put(item); }
    public SceneBuilder21 setDelay(Object item) { return put(item); }
    public SceneBuilder21 setRoot(Object item) { return put(item); }
    public SceneBuilder21 setTime(Object item) { return put(item); }
    public SceneBuilder21 addTrack(Object item) { return put(item); }
    public SceneBuilder21 addScene(Object item) { return put(item); }
    public SceneBuilder21 pushTimeline(Object item) { return put(item); }
    public SceneBuilder21 pushNested(Object item) { return put(item); }
    public SceneBuilder21 pause(Object item) { return put(item); }
    public SceneBuilder21 addDelay(Object item) { return put(item); }
    public SceneBuilder21 setSource(Object item) { return put(item); }
    public SceneBuilder21 setLayer(Object item) { return put(item); }
    public SceneBuilder21 addSequence(Object item) { return put(item); }
    public SceneBuilder21 addStart(Object item) { return put(item); }
    public SceneBuilder21 appendInstant(Object item) { return put(item); }
    public SceneBuilder21 addOnce(Object item) { return put(item); }
    public SceneBuilder21 addTo(Object item) { return put(item); }
    public SceneBuilder21 bindTo(Object item) { return put(item); }
    public SceneBuilder21 startWith(Object item) { return put(item); }
    public SceneBuilder21 addTimedAction(Object item) { return put(item); }
    public SceneBuilder21 pushPause(Object item) { return put(item); }
    public SceneBuilder21 setTrigger(Object item) { return put(item); }
    public SceneBuilder21 setScale(Object item) { return put(item); }
    public SceneBuilder21 addEvent(Object item) { return put(item); }
    public SceneBuilder21 addCue(Object item) { return put(item); }
    public SceneBuilder21 setAction(Object item) { return put(item); }
    public SceneBuilder21 setStage(Object item) { return put(item); }
    public SceneBuilder21 then(Object item) { return put(item); }
    public SceneBuilder21 addControl(Object item) { return put(item); }
    public SceneBuilder21 setClock(Object item) { return put(item); }
    public SceneBuilder21 start(Object item) { return put(item); }
    public SceneBuilder21 appendImmediate(Object item) { return put(item); }
    public SceneBuilder21 setCurrent(Object item) { return put(item); }
    public SceneBuilder21 beginWith(Object item) { return put(item); }
    public SceneBuilder21 addBlockingAction(Object item) { return put(item); }
    public SceneBuilder21 insert(Object item) { return put(item); }
    public SceneBuilder21 appendEffect(Object item) { return put(item); }
    public SceneBuilder21 setHost(Object item) { return put(item); }
    public SceneBuilder21 appendParallel(Object item) { return put(item); }
    public SceneBuilder21 addTarget(Object item) { return put(item); }
    public SceneBuilder21 addChild(Object item) { return put(item); }
    public SceneBuilder21 setCamera(Object item) { return put(item); }
    public SceneBuilder21 setSettings(Object item) { return put(item); }
    public SceneBuilder21 applyRenderSettings(Object item) { return put(item); }
    public SceneBuilder21 setResources(Object item) { return put(item); }
    public SceneBuilder21 bindClock(Object item) { return put(item); }
    public SceneBuilder21 addAndWait(Object item) { return put(item); }
    public SceneBuilder21 attachSource(Object item) { return put(item); }
    public SceneBuilder21 addItem(Object item) { return put(item); }
    public SceneBuilder21 bindLayer(Object item) { return put(item); }
    public SceneBuilder21 setParent(Object item) { return put(item); }
    public SceneBuilder21 wait(Object item) { return put(item); }
    public SceneBuilder21 addInitial(Object item) { return put(item); }
    public SceneBuilder21 pushAction(Object item) { return put(item); }
    public SceneBuilder21 bindTarget(Object item) { return put(item); }
    public SceneBuilder21 pushWith(Object item) { return put(item); }
    public SceneBuilder21 bindTimeline(Object item) { return put(item); }
    public SceneBuilder21 beginGroupWith(Object item) { return put(item); }
    public SceneBuilder21 bindSource(Object item) { return put(item); }
    public SceneBuilder21 beginGroup(Object item) { return put(item); }
    public SceneBuilder21 pushStep(Object item) { return put(item); }
    public SceneBuilder21 configure(Object item) { return put(item); }
    public SceneBuilder21 setSceneRoot(Object item) { return put(item); }
    public SceneBuilder21 setStartAction(Object item) { return put(item); }
    public SceneBuilder21 setRepeat(Object item) { return put(item); }
    public SceneBuilder21 build(Object item) { return put(item); }
    public SceneBuilder21 setRenderSettings(Object item) { return put(item); }
    public SceneBuilder21 appendStep(Object item) { return put(item); }
    public SceneBuilder21 setStartTime(Object item) { return put(item); }
    public SceneBuilder21 setEmitter(Object item) { return put(item); }
    public SceneBuilder21 appendEvent(Object item) { return put(item); }
    public SceneBuilder21 applySettings(Object item) { return put(item); }
    public SceneBuilder21 attachEffect(Object item) { return put(item); }
    public SceneBuilder21 prepend(Object item) { return put(item); }
    public SceneBuilder21 setSize(Object item) { return put(item); }
    public SceneBuilder21 setWeight(Object item) { return put(item); }
    public SceneBuilder21 setRenderer(Object item) { return put(item); }
    public SceneBuilder21 setTransition(Object item) { return put(item); }
    public SceneBuilder21 setScope(Object item) { return put(item); }
    public SceneBuilder21 pushSet(Object item) { return put(item); }
    public SceneBuilder21 setOverlap(Object item) { return put(item); }
    public SceneBuilder21 setFactor(Object item) { return put(item); }
    public SceneBuilder21 setController(Object item) { return put(item); }
    public SceneBuilder21 chain(Object item) { return put(item); }
    public SceneBuilder21 addSound(Object item) { return put(item); }
    public SceneBuilder21 setContainer(Object item) { return put(item); }
    public SceneBuilder21 setStartEffect(Object item) { return put(item); }
    public SceneBuilder21 setMain(Object item) { return put(item); }
    public SceneBuilder21 setSound(Object item) { return put(item); }
    public SceneBuilder21 beginEffectGroup(Object item) { return put(item); }
    public SceneBuilder21 setNext(Object item) { return put(item); }
    public SceneBuilder21 bindContext(Object item) { return put(item); }
    public SceneBuilder21 addPause(Object item) { return put(item); }
    public SceneBuilder21 setOrigin(Object item) { return put(item); }
    public SceneBuilder21 setCameraTarget(Object item) { return put(item); }
    public SceneBuilder21 setContext(Object item) { return put(item); }
    public SceneBuilder21 setCustomEffect(Object item) { return put(item); }
    public SceneBuilder21 setAnimation(Object item) { return put(item); }
    public SceneBuilder21 setFirst(Object item) { return put(item); }
    public SceneBuilder21 waitFor(Object item) { return put(item); }
    public SceneBuilder21 setStepDuration(Object item) { return put(item); }
    public SceneBuilder21 setOpacity(Object item) { return put(item); }
    public SceneBuilder21 setRootLayer(Object item) { return put(item); }
    public SceneBuilder21 setStart(Object item) { return put(item); }
    public SceneBuilder21 setMode(Object item) { return put(item); }
    public SceneBuilder21 addBlocking(Object item) { return put(item); }
    public SceneBuilder21 setBackground(Object item) { return put(item); }
    public SceneBuilder21 begin(Object item) { return put(item); }
    public SceneBuilder21 setAlpha(Object item) { return put(item); }
    public SceneBuilder21 bindHost(Object item) { return put(item); }
    public SceneBuilder21 setViewport(Object item) { return put(item); }
    public SceneBuilder21 beginTimed(Object item) { return put(item); }
    public SceneBuilder21 waitSeconds(Object item) { return put(item); }
    public SceneBuilder21 setInitial(Object item) { return put(item); }
    public SceneBuilder21 setTable(Object item) { return put(item); }
    public SceneBuilder21 setResource(Object item) { return put(item); }
    public SceneBuilder21 setFrame(Object item) { return put(item); }
    public SceneBuilder21 setLabel(Object item) { return put(item); }
    public SceneBuilder21 runOn(Object item) { return put(item); }
    public SceneBuilder21 nextFrame() { return end(); }
    public SceneBuilder21 endFrame() { return end(); }
    public SceneBuilder21 setKey(Object item) { return put(item); }
    public SceneBuilder21 setTimeline(Object item) { return put(item); }
    public SceneBuilder21 register(Object item) { return put(item); }
    public SceneBuilder21 endChannel() { return end(); }
    public SceneBuilder21 addFirst(Object item) { return put(item); }
    public SceneBuilder21 addCommand(Object item) { return put(item); }
    public SceneBuilder21 setLead(Object item) { return put(item); }
    public SceneBuilder21 addGroup(Object item) { return put(item); }
    public SceneBuilder21 startBranch() { return beginSequence(); }
    public SceneBuilder21 pushEffect(Object item) { return put(item); }
    public SceneBuilder21 addLayer(Object item) { return put(item); }
    public SceneBuilder21 beginChain() { return beginSequence(); }
    public SceneBuilder21 openTrack() { return beginSequence(); }
    public SceneBuilder21 closeStep() { return end(); }
    public SceneBuilder21 setTexture(Object item) { return put(item); }
    public SceneBuilder21 beginTimeScale(Object item) { return put(item); }
    public SceneBuilder21 addValue(Object item) { return put(item); }
    public SceneBuilder21 schedule(Object item) { return put(item); }
    public SceneBuilder21 setUpdater(Object item) { return put(item); }
    public SceneBuilder21 beginList() { return beginSequence(); }
    public SceneBuilder21 setNode(Object item) { return put(item); }
    public SceneBuilder21 addData(Object item) { return put(item); }
    public SceneBuilder21 mark() { return beginSequence(); }
    public SceneBuilder21 setTag(Object item) { return put(item); }
    public SceneBuilder21 seal() { return end(); }
    public SceneBuilder21 setOptions(Object item) { return put(item); }
    public SceneBuilder21 setPool(Object item) { return put(item); }
    public SceneBuilder21 setTimeBase(Object item) { return put(item); }
    public SceneBuilder21 attachScene(Object item) { return put(item); }
    public SceneBuilder21 then() { return end(); }
    public SceneBuilder21 complete() { return end(); }
    public SceneBuilder21 setSoundEffect(Object item) { return put(item); }
    public SceneBuilder21 setCue(Object item) { return put(item); }
}
