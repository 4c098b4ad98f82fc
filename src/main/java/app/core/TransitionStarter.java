/*
 * Starts one transition on a scene root at the next pre-draw pass, and cleans up if the root
 * leaves the window first. onPreDraw runs once: it drops both listeners, claims the root from
 * TransitionRegistry.pendingRoots and adds the transition to the root's running list. It then
 * begins the transition, resumes the root's earlier transitions, pairs start and end view values,
 * cancels clashing running animators, and runs and completes the transition.
 * onViewDetachedFromWindow drops the listeners and the pending claim, resumes the root's running
 * transitions and cancels this one. Both paths remove the root from pendingRoots, so whichever
 * comes first decides whether onPreDraw still starts anything.
 */
package app.core;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;
import java.util.Iterator;

public final class TransitionStarter implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener
{
    /**
     * Transition to start; both callbacks read it and this class never assigns it, so it must be
     * set before the listeners are registered.
     */
    public ActionVisitor transition;
    /**
     * Root view this object listens on, and the key into pendingRoots and the running map.
     */
    public ViewGroup sceneRoot;

    public final boolean onPreDraw()
    {
        View view;
        ArrayList<ActionVisitor> runningTransitions;
        ArrayList<ActionVisitor> oldRunning;
        ArrayMap2 sceneTransitionMap;
        ViewGroup sceneRoot;
        ActionVisitor transition;
        ActionVisitor otherTransition;
        FragmentStore fragmentStore;
        FragmentStore fragmentStore1;
        ArrayMap2 mapB;
        ArrayMap2 mapA;
        ViewInfo fragmentValue;
        ViewInfo viewInfoB2;
        WindowId windowId;
        ArrayMap2 mapA2;
        int numActiveAnimators;

        view = this.sceneRoot;
        // Both listeners are removed first, so this pass runs only once whether or not the
        // transition starts.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        view.removeOnAttachStateChangeListener(this);
        // remove returns false when the root is no longer pending, for example after
        // onViewDetachedFromWindow removed it; nothing starts then, and returning true lets the
        // frame draw.
        if(
            !TransitionRegistry.pendingRoots.remove(
                this.sceneRoot
            )
        )
        {
            return true;
        }
        oldRunning = null;
        sceneTransitionMap = TransitionRegistry.getRunningMap();
        sceneRoot = this.sceneRoot;
        // The running list for this root is created and stored on first use, so later starters on
        // the same root find it.
        runningTransitions = (ArrayList<ActionVisitor>)sceneTransitionMap.get(
            sceneRoot
        );
        if (
            runningTransitions == null
        )
        {
            runningTransitions = new ArrayList<>();
            sceneTransitionMap.put(
                sceneRoot,
                runningTransitions
            );
        }
        else if (
            runningTransitions.size() > 0
        )
        {
            // Earlier transitions are copied before this one is added, so the resume loop below
            // leaves the new transition out.
            oldRunning = new ArrayList( runningTransitions );
        }
        transition = this.transition;
        runningTransitions.add(
            transition
        );
        // The callback receives this starter, kind 0 and the running map.
        transition.setCallback(
            new ContinuationCallback(
                this, 0, sceneTransitionMap
            )
        );
        transition.beginTransition(
                sceneRoot, false
        );
        if (
            oldRunning != null
        )
        {
            runningTransitions = oldRunning;
            ActionVisitor transition2;
            for (
                Iterator<ActionVisitor> iter = runningTransitions.iterator();
                iter.hasNext();
            )
            {
                transition2 = iter.next();
                transition2.resume(
                    sceneRoot
                );
            }
        }
        // otherTransition is the same object as transition; every write below goes to it.
        otherTransition = transition;
        // Fresh lists replace any earlier values. startValues and endValues are filled in step, so
        // index i in each describes the same view pair, with null for a missing side.
        otherTransition.startValues = new ArrayList();
        otherTransition.endValues = new ArrayList();
        fragmentStore = otherTransition.startStore;
        fragmentStore1 = otherTransition.endStore;
        // Working maps built from both stores' activeStates; matched entries are removed from
        // these working maps as pairs are found.
        mapA = new ArrayMap2(
            (ArrayMap2) fragmentStore.activeStates
        );
        mapB = new ArrayMap2(
            (ArrayMap2) fragmentStore1.activeStates
        );
        int idx = 0;
        int[] matchKinds = transition.matchKinds;
        // Match passes run in the order given by matchKinds, and each pass removes what it pairs,
        // so a view paired by an earlier kind is not paired again by a later one.
        for (;; ++idx)
        {
            if (
                idx >= matchKinds.length
            )
            {
                break;
            }
            int kind = matchKinds[ idx ];
            switch (kind)
            {
                // Kind 4 pairs views that share a key in the two stores' addedFragments lists,
                // walking the start list by index.
                case 4:
                {
                    ChildList orderedMapA = (ChildList) fragmentStore.addedFragments;
                    ChildList orderedMapB = (ChildList) fragmentStore1.addedFragments;
                    int numChildren = orderedMapA.size();
                    for (
                        int idx2 = 0;
                        idx2 < numChildren;
                        ++idx2
                    )
                    {
                        View nameView = (View) orderedMapA.getViewAt( idx2 );
                        // In every keyed pass, entries whose start or end view is null or not a
                        // valid target are skipped.
                        if (
                            nameView != null
                            &&
                            otherTransition.isValidTarget(
                                nameView
                            )
                        )
                        {
                            View nameViewB = (View) orderedMapB.get(
                                orderedMapA.getKeyAt(idx2)
                            );
                            if (
                                nameViewB != null
                                &&
                                otherTransition.isValidTarget(
                                    nameViewB
                                )
                            )
                            {
                                // Values are looked up in the working maps by view, not by key, so
                                // a view already paired is no longer found.
                                viewInfoB2 = (ViewInfo) mapA.get(
                                    nameView
                                );
                                ViewInfo vi2 = (ViewInfo) mapB.get(
                                    nameViewB
                                );
                                // A pair is recorded only if both views still have values;
                                // otherwise both stay in the working maps for later passes.
                                if (viewInfoB2 == null || vi2 == null)
                                {
                                    ;
                                }
                                else
                                {
                                    otherTransition.startValues.add(
                                        viewInfoB2
                                    );
                                    otherTransition.endValues.add(
                                        vi2
                                    );
                                    mapA.remove(
                                        nameView
                                    );
                                    mapB.remove(
                                        nameViewB
                                    );
                                }
                            }
                        }
                    }
                    break;
                }
                // Kind 3 does the same with the tags SparseArray, matching on the integer key.
                case 3:
                {
                    SparseArray sparseArray = (SparseArray) fragmentStore.tags;
                    SparseArray sparseArray2 = (SparseArray) fragmentStore1.tags;
                    int size = sparseArray.size();
                    for (
                        int idx2 = 0;
                        idx2 < size;
                        ++idx2
                    )
                    {
                        View nameView = (View) sparseArray.valueAt( idx2 );
                        if (
                            nameView != null
                            &&
                            otherTransition.isValidTarget(
                                nameView
                            )
                        )
                        {
                            View nameViewB = (View) sparseArray2.get(
                                sparseArray.keyAt(idx2)
                            );
                            if (
                                nameViewB != null
                                &&
                                otherTransition.isValidTarget(
                                    nameViewB
                                )
                            )
                            {
                                viewInfoB2 = (ViewInfo) mapA.get(
                                    nameView
                                );
                                ViewInfo vi3 = (ViewInfo) mapB.get(
                                    nameViewB
                                );
                                if (viewInfoB2 == null || vi3 == null)
                                {
                                    ;
                                }
                                else
                                {
                                    otherTransition.startValues.add(
                                        viewInfoB2
                                    );
                                    otherTransition.endValues.add(
                                        vi3
                                    );
                                    mapA.remove(
                                        nameView
                                    );
                                    mapB.remove(
                                        nameViewB
                                    );
                                }
                            }
                        }
                    }
                    break;
                }
                // Kind 2 matches on the keys of the two menuCache maps.
                case 2:
                {
                    ArrayMap2 mapA5 = (ArrayMap2)fragmentStore.menuCache;
                    ArrayMap2 arrayMapB = (ArrayMap2)fragmentStore1.menuCache;
                    int numArrayMapA = mapA5.size;
                    for (
                        int idx2 = 0;
                        idx2 < numArrayMapA;
                        ++idx2
                    )
                    {
                        View nameView2 = (View)mapA5.valueAt(idx2);
                        if (
                            nameView2
                            !=
                            null
                            &&
                            ((ActionVisitor)otherTransition).isValidTarget(nameView2)
                        )
                        {
                            View nameViewB8 = (View) arrayMapB.get(
                                mapA5.keyAt( idx2 )
                            );
                            if (
                                nameViewB8 != null
                                    && otherTransition.isValidTarget(nameViewB8)
                            )
                            {
                                viewInfoB2 = (ViewInfo) mapA.get(nameView2);
                                ViewInfo view2 = (ViewInfo) mapB.get(nameViewB8);
                                if (viewInfoB2 == null || view2 == null)
                                {
                                    ;
                                }
                                else
                                {
                                    otherTransition.startValues.add(
                                        viewInfoB2
                                    );
                                    otherTransition.endValues.add(
                                        view2
                                    );
                                    mapA.remove(nameView2);
                                    mapB.remove(nameViewB8);
                                }
                            }
                        }
                    }
                    break;
                }
                // Kind 1 pairs a start view with the end entry stored under that same view. The
                // loop runs backward because removeAt drops the current index, which in a forward
                // walk would shift entries not yet visited.
                case 1:
                {
                    for (
                        int idx2 = (mapA.size - 1);
                        0 <= idx2;
                        idx2 -= 1
                    )
                    {
                        View nameView = (View) mapA.keyAt( idx2 );
                        if (
                            nameView != null
                            && otherTransition.isValidTarget(
                                nameView
                            )
                        )
                        {
                            ViewInfo fi0 = (ViewInfo) mapB.remove(
                                nameView
                            );
                            // The end entry's own view must also be a valid target before the pair
                            // is recorded.
                            if (
                                fi0 != null
                                && otherTransition.isValidTarget(
                                    fi0.view
                                )
                            )
                            {
                                ViewInfo startInfo = (ViewInfo) mapA.removeAt( idx2 );
                                otherTransition.startValues.add(
                                    startInfo
                                );
                                otherTransition.endValues.add(
                                    fi0
                                );
                            }
                        }
                    }
                    break;
                }
            }
        }
        // Start values left unmatched are paired with a null end. Example with start views A and
        // B, end views B and C, kind 1 only and every target valid: the backward pass pairs B,
        // then the leftovers give startValues [B, A, null] and endValues [B, null, C].
        for (
            int idx2 = 0;
            idx2 < mapA.size;
            ++idx2
        )
        {
            fragmentValue = (ViewInfo) mapA.valueAt( idx2 );
            if (
                otherTransition.isValidTarget(
                    fragmentValue.view
                )
            )
            {
                otherTransition.startValues.add(
                    fragmentValue
                );
                otherTransition.endValues.add(
                    null
                );
            }
        }
        // End values left unmatched get a null start, keeping both lists the same length.
        for (
            int idx2 = 0;
            idx2 < mapB.size;
            ++idx2
        )
        {
            fragmentValue = (ViewInfo) mapB.valueAt( idx2 );
            if (
                otherTransition.isValidTarget(
                    fragmentValue.view
                )
            )
            {
                otherTransition.endValues.add(
                    fragmentValue
                );
                otherTransition.startValues.add(
                    null
                );
            }
        }
        // Running animators are scanned for ones in this window whose anchor view this transition
        // also has values for.
        mapA2 = ActionVisitor.getRunningAnimators();
        numActiveAnimators = (
            (
                mapA2.size
            )
        );
        windowId = sceneRoot.getWindowId();
        // The loop runs backward because matching animators that are not running are removed from
        // the map during the loop.
        for (
            idx = (
                numActiveAnimators - 1
            );
            0 <= idx;
            --idx
        )
        {
            Animator animator = (Animator) mapA2.keyAt( idx );
            if (
                animator != null
            )
            {
                ViewAnimationInfo viewAnimationInfoA = (ViewAnimationInfo) mapA2.get(
                    animator
                );
                // Only animators with info, an anchor view and the same WindowId as the scene root
                // are considered.
                if (
                    (
                        viewAnimationInfoA != null
                    )
                    &&
                    (
                        viewAnimationInfoA.anchorView != null
                    )
                    &&
                    windowId.equals(
                        viewAnimationInfoA.windowId
                    )
                )
                {
                    ViewInfo targetTransitionValues;
                    // Start and end values for the anchor view are looked up through the
                    // transition, with true passed to both lookups.
                    viewInfoB2 = transition.findStartInfo(
                        viewAnimationInfoA.anchorView,
                        true
                    );
                    targetTransitionValues = transition.findEndInfo(
                        viewAnimationInfoA.anchorView,
                        true
                    );
                    // When neither lookup finds values, the end store's activeStates map is
                    // checked directly.
                    if (
                        (
                            viewInfoB2 == null
                            &&
                            targetTransitionValues == null
                        ) ? true : false
                    )
                    {
                        targetTransitionValues = (ViewInfo) ((ArrayMap2) transition.endStore.activeStates).get(
                            viewAnimationInfoA.anchorView
                        );
                    }
                    // The animator is stopped only when some values exist and its listener reports
                    // a match between its stored callbacks and the end values.
                    if (
                        (
                            viewInfoB2 != null
                            ||
                            targetTransitionValues != null
                        )
                        &&
                        (
                            viewAnimationInfoA.listener
                                .matches(
                                    viewAnimationInfoA.callbacks,
                                    targetTransitionValues
                                )
                        )
                    )
                    {
                        viewAnimationInfoA.listener
                            .getOwner();
                        // A running or started animator is cancelled; an idle one is only dropped
                        // from the map.
                        if (
                            animator.isRunning()
                            ||
                            animator.isStarted()
                        )
                        {
                            animator.cancel();
                        }
                        else
                        {
                            mapA2.remove(
                                animator
                            );
                        }
                    }
                }
            }
        }
        ActionVisitor visitor = transition;
        // Runs the transition with both stores and the paired value lists, then complete() ends
        // this start; returning true lets the current frame draw.
        visitor.runTransition(
            sceneRoot,
            visitor.startStore,
            visitor.endStore,
            visitor.startValues,
            visitor.endValues
        );
        visitor.complete();
        return true;
    }

    /**
     * Nothing happens on attach; the pending pre-draw pass does the starting.
     */
    public final void onViewAttachedToWindow(View view)
    {
    }

    /**
     * The view argument is replaced by sceneRoot. Removing the root from pendingRoots makes any
     * later onPreDraw return early, other transitions on the root are resumed, and cancelAll(true)
     * cancels this transition.
     */
    public final void onViewDetachedFromWindow(View view)
    {
        view = this.sceneRoot;
        view.getViewTreeObserver().removeOnPreDrawListener( (
            ViewTreeObserver.OnPreDrawListener)this
        );
        view.removeOnAttachStateChangeListener( (
            View.OnAttachStateChangeListener)this
        );
        TransitionRegistry.pendingRoots.remove(
            view
        );
        ViewGroup sceneRoot = this.sceneRoot;
        ArrayList<ActionVisitor> transitions = (ArrayList<ActionVisitor>) TransitionRegistry.getRunningMap().get(
            sceneRoot
        );
        // Only a non-empty running list is resumed; no entry is created here when none exists.
        if (
            (
                transitions != null
            )
            &&
            (
                transitions.size() > 0
            )
        )
        {
            Iterator<ActionVisitor> iter = transitions.iterator();
            for (;iter.hasNext();)
            {
                iter.next().resume(
                    sceneRoot
                );
            }
        }
        // cancelAll runs even when the root had no running list.
        transition.cancelAll(true);
    }
}
