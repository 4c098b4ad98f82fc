package app.core;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Base of the view transitions: captures values of the target views before and after a scene
 * change, builds one animator per matched pair and runs them, telling its listeners of start,
 * end, cancel, pause and resume. TransitionSet groups several of them.
 */
public abstract class ActionVisitor implements Cloneable {
    /** Animators running in this thread, keyed by animator, with what each one animates. */
    public static final ThreadLocal<ArrayMap2> runningAnimators_ = new ThreadLocal<>();

    public long startDelay = -1;
    public long duration = -1;
    public TimeInterpolator interpolator;
    public ArrayList<View> targets = new ArrayList<>();
    public TransitionSet parent;
    public UiBridge bridge;
    public TransitionPath appliedContext;
    /** Start and end values of every captured view, by view, id, item id and name. */
    public FragmentStore startStore = new FragmentStore(7);
    public FragmentStore endStore = new FragmentStore(7);
    /** Parallel lists of the matched start and end values; null marks a missing side. */
    public ArrayList startValues;
    public ArrayList endValues;
    /** Match order: 1 by view, 2 by name, 3 by id, 4 by item id. */
    public int[] matchKinds = {2, 1, 3, 4};
    public ArrayList<Animator> runningAnimators = new ArrayList<>();
    public ArrayList<Animator> animators = new ArrayList<>();
    public ArrayList<SceneListener> listeners;
    public int numInstances;
    public boolean paused;
    public boolean finished;

    /** Puts this transition's values for the view into info, before the change. */
    public abstract void captureStartValues(ViewInfo info);

    /** Puts this transition's values for the view into info, after the change. */
    public abstract void captureEndValues(ViewInfo info);

    /** Builds the animator for one start/end pair, or null when nothing changes. */
    public Animator createAnimator(ViewGroup sceneRoot, ViewInfo start, ViewInfo end) {
        return null;
    }

    /** Names of the values that decide whether a view changed; null compares every value. */
    public String[] getTransitionProperties() {
        return null;
    }

    /** Adds values that propagation needs; nothing by default. */
    public void collectValues(ViewInfo info) {
    }

    public static ArrayMap2 getRunningAnimators() {
        ArrayMap2 map = runningAnimators_.get();
        if (map == null) {
            map = new ArrayMap2();
            runningAnimators_.set(map);
        }
        return map;
    }

    /** True while any of this transition's animators runs. */
    public boolean isActive() {
        return !runningAnimators.isEmpty();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setBridge(UiBridge bridge) {
        this.bridge = bridge;
    }

    public void applyContext(TransitionPath context) {
        this.appliedContext = context;
    }

    /** Propagation is kept by TransitionSet only; a single transition needs no state for it. */
    public void propagate() {
    }

    public void addTarget(View view) {
        targets.add(view);
    }

    public void removeTarget(View view) {
        targets.remove(view);
    }

    /** With no targets every view is a target; otherwise only the listed views are. */
    public boolean isValidTarget(View view) {
        return targets.isEmpty() || targets.contains(view);
    }

    public void addListener(SceneListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public ActionVisitor removeListener(SceneListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                listeners = null;
            }
        }
        return this;
    }

    /** Registers the listener that the scene root's starter removes the transition with. */
    public void setCallback(SceneListener listener) {
        addListener(listener);
    }

    /**
     * Tells every listener of source of one event: LEVEL_TWO start, LEVEL_THREE end, LEVEL_FOUR
     * cancel, LEVEL_FIVE pause, LEVEL_SIX resume. The list is copied so listeners may remove
     * themselves.
     */
    public void dispatch(ActionVisitor source, MultiTypeFactory event) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        ArrayList<SceneListener> copy = new ArrayList<>(listeners);
        for (SceneListener listener : copy) {
            switch (event.kind) {
                case 2:
                    listener.onSelect(source);
                    break;
                case 3:
                    listener.onUpdate(source);
                    break;
                case 4:
                    listener.onAttach(source);
                    break;
                case 5:
                    listener.onFinish();
                    break;
                default:
                    listener.onReset();
                    break;
            }
        }
    }

    public void notifyStart() {
        dispatch(this, Tiers.LEVEL_TWO);
    }

    public void notifyEnd() {
        dispatch(this, Tiers.LEVEL_THREE);
    }

    /** The first start of a run tells the listeners; nested starts only count. */
    public void begin() {
        if (numInstances == 0) {
            notifyStart();
            finished = false;
        }
        numInstances++;
    }

    /** The last end of a run tells the listeners and drops the captured views. */
    public void finish() {
        int count = --numInstances;
        if (count == 0) {
            notifyEnd();
            ChildList startIds = (ChildList) startStore.addedFragments;
            for (int i = 0; i < startIds.size(); i++) {
                View view = (View) startIds.valueAt(i);
                if (view != null) {
                    view.setHasTransientState(false);
                }
            }
            ChildList endIds = (ChildList) endStore.addedFragments;
            for (int i = 0; i < endIds.size(); i++) {
                View view = (View) endIds.valueAt(i);
                if (view != null) {
                    view.setHasTransientState(false);
                }
            }
            finished = true;
        }
    }

    /** Called when one animator ends. */
    public void onAnimationFinished() {
        finish();
    }

    /**
     * Captures values for sceneRoot and its children into the start or the end store: only the
     * targets when there are any, else the whole tree.
     */
    public void beginTransition(ViewGroup sceneRoot, boolean start) {
        cancelAll(start);
        if (!targets.isEmpty()) {
            for (View view : targets) {
                captureView(view, start);
            }
        } else {
            captureHierarchy(sceneRoot, start);
        }
    }

    private void captureHierarchy(View view, boolean start) {
        if (view == null) {
            return;
        }
        if (isValidTarget(view)) {
            captureView(view, start);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                captureHierarchy(group.getChildAt(i), start);
            }
        }
    }

    private void captureView(View view, boolean start) {
        ViewInfo info = new ViewInfo(view);
        if (start) {
            captureStartValues(info);
        } else {
            captureEndValues(info);
        }
        info.targetTransitions.add(this);
        collectValues(info);
        addViewValues(start ? startStore : endStore, view, info);
    }

    /** Files info under the view, its id and its transition name. */
    public static void addViewValues(FragmentStore store, View view, ViewInfo info) {
        ((ArrayMap2) store.activeStates).put(view, info);
        int id = view.getId();
        if (id >= 0) {
            android.util.SparseArray ids = (android.util.SparseArray) store.tags;
            if (ids.indexOfKey(id) >= 0) {
                ids.put(id, null);
            } else {
                ids.put(id, view);
            }
        }
        String name = view.getTransitionName();
        if (name != null) {
            ArrayMap2 names = (ArrayMap2) store.menuCache;
            if (names.containsKey(name)) {
                names.put(name, null);
            } else {
                names.put(name, view);
            }
        }
    }

    /** Empties the start or the end store and the matched lists. */
    public void cancelAll(boolean start) {
        if (start) {
            startStore = new FragmentStore(7);
        } else {
            endStore = new FragmentStore(7);
        }
        startValues = null;
        endValues = null;
    }

    /** The root's store of this transition's values for view, start or end. */
    public ViewInfo findStartInfo(View view, boolean start) {
        if (parent != null) {
            return parent.findStartInfo(view, start);
        }
        FragmentStore store = start ? startStore : endStore;
        return (ViewInfo) ((ArrayMap2) store.activeStates).get(view);
    }

    /** The values matched with view's start (or end) values in the other list. */
    public ViewInfo findEndInfo(View view, boolean start) {
        if (parent != null) {
            return parent.findEndInfo(view, start);
        }
        ArrayList own = start ? startValues : endValues;
        ArrayList other = start ? endValues : startValues;
        if (own == null || other == null) {
            return null;
        }
        for (int i = 0; i < own.size(); i++) {
            ViewInfo info = (ViewInfo) own.get(i);
            if (info != null && info.view == view) {
                return (ViewInfo) other.get(i);
            }
        }
        return null;
    }

    /** True when a property this transition watches differs between start and end. */
    public boolean isTransitionRequired(ViewInfo start, ViewInfo end) {
        if (start == null || end == null) {
            return false;
        }
        String[] properties = getTransitionProperties();
        if (properties != null) {
            for (String property : properties) {
                if (valueChanged(start, end, property)) {
                    return true;
                }
            }
            return false;
        }
        for (String key : start.values.keySet()) {
            if (valueChanged(start, end, key)) {
                return true;
            }
        }
        return false;
    }

    private static boolean valueChanged(ViewInfo start, ViewInfo end, String key) {
        Object a = start.values.get(key);
        Object b = end.values.get(key);
        if (a == null && b == null) {
            return false;
        }
        return a == null || b == null || !a.equals(b);
    }

    /**
     * Makes one animator for each matched pair that needs one and records it, with its view, in
     * the running animators map.
     */
    public void createAnimators(ViewGroup sceneRoot, FragmentStore startStore, FragmentStore endStore, ArrayList startList, ArrayList endList) {
        ArrayMap2 running = getRunningAnimators();
        int count = startList.size();
        for (int i = 0; i < count; i++) {
            ViewInfo start = (ViewInfo) startList.get(i);
            ViewInfo end = (ViewInfo) endList.get(i);
            if (start != null && !start.targetTransitions.contains(this)) {
                start = null;
            }
            if (end != null && !end.targetTransitions.contains(this)) {
                end = null;
            }
            if (start == null && end == null) {
                continue;
            }
            if (start != null && end != null && !isTransitionRequired(start, end)) {
                continue;
            }
            Animator animator = createAnimator(sceneRoot, start, end);
            if (animator == null) {
                continue;
            }
            ViewAnimationInfo info = new ViewAnimationInfo();
            info.anchorView = end != null ? end.view : start.view;
            info.callbacks = this;
            info.listener = end != null ? end : start;
            info.windowId = sceneRoot.getWindowId();
            info.animator = animator;
            running.put(animator, info);
            animators.add(animator);
        }
    }

    /** Compares old values with the new end values through the transition that made them. */
    public void runTransition(ViewGroup sceneRoot, FragmentStore startStore, FragmentStore endStore, ArrayList startList, ArrayList endList) {
        createAnimators(sceneRoot, startStore, endStore, startList, endList);
    }

    /** Starts every animator that createAnimators made, then ends this run. */
    public void play() {
        begin();
        ArrayMap2 running = getRunningAnimators();
        for (Animator animator : animators) {
            if (running.containsKey(animator)) {
                begin();
                animator.addListener(new AnimatorTracker(this, running));
                if (duration >= 0) {
                    animator.setDuration(duration);
                }
                if (startDelay >= 0) {
                    animator.setStartDelay(startDelay + animator.getStartDelay());
                }
                if (interpolator != null) {
                    animator.setInterpolator(interpolator);
                }
                animator.addListener(new AnimatorCallbackAdapter(1, this));
                animator.start();
            }
        }
        animators.clear();
        finish();
    }

    /** Same as play: the scene root's starter runs the animators once values are matched. */
    public void complete() {
        play();
    }

    /** Pauses the animators running in sceneRoot's window and tells the listeners. */
    public void pause(View sceneRoot) {
        if (finished) {
            return;
        }
        for (int i = runningAnimators.size() - 1; i >= 0; i--) {
            runningAnimators.get(i).pause();
        }
        dispatch(this, Tiers.LEVEL_FIVE);
        paused = true;
    }

    /** Resumes what pause stopped and tells the listeners. */
    public void resume(View sceneRoot) {
        if (!paused) {
            return;
        }
        if (!finished) {
            for (int i = runningAnimators.size() - 1; i >= 0; i--) {
                runningAnimators.get(i).resume();
            }
            dispatch(this, Tiers.LEVEL_SIX);
        }
        paused = false;
    }

    /** Cancels every running animator and tells the listeners. */
    public void cancel() {
        for (int i = runningAnimators.size() - 1; i >= 0; i--) {
            runningAnimators.get(i).cancel();
        }
        dispatch(this, Tiers.LEVEL_FOUR);
    }

    @Override
    public ActionVisitor clone() {
        try {
            ActionVisitor copy = (ActionVisitor) super.clone();
            copy.animators = new ArrayList<>();
            copy.runningAnimators = new ArrayList<>();
            copy.startStore = new FragmentStore(7);
            copy.endStore = new FragmentStore(7);
            copy.startValues = null;
            copy.endValues = null;
            copy.listeners = null;
            copy.targets = new ArrayList<>(targets);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The class name, hash and any duration, delay, interpolator and targets, after prefix. */
    public String toDebugString(String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(getClass().getSimpleName()).append('@').append(Integer.toHexString(hashCode())).append(": ");
        if (duration != -1) {
            sb.append("dur(").append(duration).append(") ");
        }
        if (startDelay != -1) {
            sb.append("dly(").append(startDelay).append(") ");
        }
        if (interpolator != null) {
            sb.append("interp(").append(interpolator).append(") ");
        }
        if (!targets.isEmpty()) {
            sb.append("tgts(").append(targets).append(")");
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return toDebugString("");
    }
}
