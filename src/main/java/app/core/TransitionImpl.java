/*
 * Adapts the platform android.transition classes to ViewTransitionHelper, whose methods pass
 * transitions as plain Object values that are cast here. Target-setting methods walk
 * TransitionSets recursively and change only leaf transitions that declare no id, name or type
 * targets. Combining methods wrap their inputs in new TransitionSets. Callbacks, view hiding and
 * epicenters are attached as listeners or epicenter callbacks.
 */
package app.core;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class TransitionImpl extends ViewTransitionHelper {
    /**
     * Swaps targets only on leaves whose view list holds exactly the old views, in any order:
     * targets [A, B] with old [B, A] and new [C] end as [C]. A null new list only removes the old
     * views.
     */
    public final void replaceTargets2(Object obj, ArrayList arrayList, ArrayList arrayList2) {
        int transitionCount;
        int index;
        Transition transition = (Transition) obj;
        if (transition instanceof TransitionSet) {
            TransitionSet transitionSet = (TransitionSet) transition;
            transitionCount = transitionSet.getTransitionCount();
            index = 0;
            while (index < transitionCount) {
                replaceTargets2(transitionSet.getTransitionAt(index), arrayList, arrayList2);
                index++;
            }
        } else if (!hasAnyTarget(transition)) {
            List<View> targets = transition.getTargets();
            if (targets != null && targets.size() == arrayList.size() && targets.containsAll(arrayList)) {
                transitionCount = arrayList2 == null ? 0 : arrayList2.size();
                for (index = 0; index < transitionCount; index++) {
                    transition.addTarget((View) arrayList2.get(index));
                }
                for (index = arrayList.size() - 1; index >= 0; index--) {
                    transition.removeTarget((View) arrayList.get(index));
                }
            }
        }
    }

    /**
     * True when any id, name or type target is set; view targets from getTargets are not counted.
     */
    public static boolean hasAnyTarget(Transition transition) {
        if (ViewTransitionHelper.isNullOrEmpty(transition.getTargetIds())) {
            if (ViewTransitionHelper.isNullOrEmpty(transition.getTargetNames())) {
                if (ViewTransitionHelper.isNullOrEmpty(transition.getTargetTypes())) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final Object mergeTransitions(Object obj, Object obj2) {
        TransitionSet transitionSet = new TransitionSet();
        if (obj != null) {
            transitionSet.addTransition((Transition) obj);
        }
        transitionSet.addTransition((Transition) obj2);
        return transitionSet;
    }

    @Override
    public final void bindCallbacks(Object obj, TransitionCallback transitionCallbacks, DispatchTask12 runnable) {
        ((Transition) obj).addListener(new TransitionEndRunner(runnable));
    }

    @Override
    public final Object copyTransition(Object obj) {
        if (obj != null) {
            return ((Transition) obj).clone();
        }
        return null;
    }

    @Override
    public final void startTransition(Object obj, Object obj2, ArrayList arrayList, Object obj3, ArrayList arrayList2) {
        ((Transition) obj).addListener(new TargetReplacingListener(this, obj2, arrayList, obj3, arrayList2));
    }

    @Override
    public final boolean canHandle(Object obj) {
        return obj instanceof Transition;
    }

    @Override
    public final Object cloneTransition(Object obj) {
        if (obj == null) {
            return null;
        }
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition((Transition) obj);
        return transitionSet;
    }

    @Override
    public final void beginDelayedTransition(ViewGroup viewGroup, Object obj) {
        TransitionManager.beginDelayedTransition(viewGroup, (Transition) obj);
    }

    @Override
    public final void addTargetView(Object obj, View view, ArrayList arrayList) {
        Transition transition = (TransitionSet) obj;
        List<View> targets = transition.getTargets();
        targets.clear();
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            ViewTransitionHelper.collectViewTree(targets, (View) arrayList.get(i2));
        }
        targets.add(view);
        arrayList.add(view);
        addTargets(transition, arrayList);
    }

    @Override
    public final void excludeTargetView(Object obj, View view, ArrayList arrayList) {
        ((Transition) obj).addListener(new HideViewListener(view, arrayList));
    }

    @Override
    public final void excludeTarget(View view, Object obj) {
        ((Transition) obj).addTarget(view);
    }

    @Override
    public final void setTargetView(View view, Object obj) {
        if (view != null) {
            Transition transition = (Transition) obj;
            Rect rect = new Rect();
            ViewTransitionHelper.getBoundsOnScreen(view, rect);
            transition.setEpicenterCallback(new RectEpicenterCallback(rect, 0));
        }
    }

    @Override
    public final void addTargets(Object obj, ArrayList arrayList) {
        Transition transition = (Transition) obj;
        if (transition != null) {
            int transitionCount;
            int index;
            if (transition instanceof TransitionSet) {
                TransitionSet transitionSet = (TransitionSet) transition;
                transitionCount = transitionSet.getTransitionCount();
                for (index = 0; index < transitionCount; index++) {
                    addTargets(transitionSet.getTransitionAt(index), arrayList);
                }
            } else if (!hasAnyTarget(transition)) {
                if (ViewTransitionHelper.isNullOrEmpty(transition.getTargets())) {
                    transitionCount = arrayList.size();
                    for (index = 0; index < transitionCount; index++) {
                        transition.addTarget((View) arrayList.get(index));
                    }
                }
            }
        }
    }

    @Override
    public final Object mergeTransitionsTogether(Object obj, Object obj2, Object obj3) {
        Transition transitionSet;
        Transition transition = (Transition) obj;
        Transition transition2 = (Transition) obj2;
        Transition transition3 = (Transition) obj3;
        if (transition == null || transition2 == null) {
            transitionSet = transition != null ? transition : transition2 != null ? transition2 : null;
        } else {
            transitionSet = new TransitionSet().addTransition(transition).addTransition(transition2).setOrdering(1);
        }
        if (transition3 == null) {
            return transitionSet;
        }
        TransitionSet transitionSet2 = new TransitionSet();
        if (transitionSet != null) {
            transitionSet2.addTransition(transitionSet);
        }
        transitionSet2.addTransition(transition3);
        return transitionSet2;
    }

    @Override
    public final void setEpicenterRect(Object obj, Rect rect) {
        ((Transition) obj).setEpicenterCallback(new RectEpicenterCallback(rect, 1));
    }

    @Override
    public final void replaceTargets(Object obj, ArrayList arrayList, ArrayList arrayList2) {
        TransitionSet transitionSet = (TransitionSet) obj;
        if (transitionSet != null) {
            transitionSet.getTargets().clear();
            transitionSet.getTargets().addAll(arrayList2);
            replaceTargets2(transitionSet, arrayList, arrayList2);
        }
    }
}
