/*
 * Mutable holder for a slot's margins, its parent and content view groups, and its pressed and
 * visible flags.
 */
package app.core;

import android.view.ViewGroup;

public final class ViewSlot {
    public int marginX, marginY;
    public ViewGroup parentView;
    public boolean pressed, visible;
    public ViewGroup contentView;

    public ViewSlot() {}
}
