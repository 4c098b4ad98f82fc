package app.core;

import android.view.View;

import java.util.ArrayList;

/**
 * The fragment transitions' support for the library's own transitions (ActionVisitor, with
 * TransitionSet as a set): swaps the views a transition targets.
 */
public class ObjectStore {

    /**
     * Recurses into sets. A single transition whose targets are exactly oldTargets (same size, same
     * members) gets newTargets added and then oldTargets removed; a null newTargets only removes.
     */
    public void setValues(Object transition, ArrayList oldTargets, ArrayList newTargets) {
        ActionVisitor visitor = (ActionVisitor) transition;
        if (visitor instanceof TransitionSet) {
            for (Object child : new ArrayList(((TransitionSet) visitor).transitions)) {
                setValues(child, oldTargets, newTargets);
            }
            return;
        }
        ArrayList<View> targets = visitor.targets;
        if (targets != null && targets.size() == oldTargets.size() && targets.containsAll(oldTargets)) {
            int count = newTargets == null ? 0 : newTargets.size();
            for (int i = 0; i < count; i++) {
                visitor.addTarget((View) newTargets.get(i));
            }
            // Removal runs after adding, so a view in both lists ends up removed.
            for (int i = oldTargets.size() - 1; i >= 0; i--) {
                visitor.removeTarget((View) oldTargets.get(i));
            }
        }
    }
}
