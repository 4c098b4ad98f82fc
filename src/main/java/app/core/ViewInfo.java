package app.core;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Values a transition captured for one view, by property name, with the transitions that
 * captured them.
 */
public final class ViewInfo {
    public View view;
    public final HashMap<String, Object> values = new HashMap<>();
    public final ArrayList<ActionVisitor> targetTransitions = new ArrayList<>();

    public ViewInfo(View view) {
        this.view = view;
    }

    /** True when transition finds a watched value changed between these values and end. */
    public boolean matches(ActionVisitor transition, ViewInfo end) {
        return transition.isTransitionRequired(this, end);
    }

    /** The view these values belong to. */
    public View getOwner() {
        return view;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ViewInfo && view == ((ViewInfo) other).view && values.equals(((ViewInfo) other).values);
    }

    @Override
    public int hashCode() {
        return view.hashCode() * 31 + values.hashCode();
    }
}
