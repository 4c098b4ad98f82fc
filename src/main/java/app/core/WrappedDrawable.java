/*
 * Passes drawing, bounds, state sets, alpha, colour filter and opacity on to the drawable held in
 * its DrawableState, and keeps the auto-mirror flag on that state object itself. Because
 * getConstantState hands out the state object, anything built from it goes through the same state
 * until mutate replaces it with a new DrawableState made from the current one.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws the shape held in its DrawableState; the state is what it hands out as
 * its constant state, so copies share nothing but start from the same shape.
 */
public final class WrappedDrawable extends Drawable {
    public DrawableState state;

    public WrappedDrawable(DrawableState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        this.state.drawable.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // super records this drawable's own bounds first, and the inner drawable then gets the
        // same rect so it draws where this one is laid out.
        this.state.drawable.setBounds(bounds);
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        boolean changed = super.onStateChange(stateSet);
        // The inner setState is the left operand, so it runs on every call, and a change reported
        // by either this drawable or the inner one returns true.
        return this.state.drawable.setState(stateSet) || changed;
    }

    @Override
    public boolean isStateful() {
        // Reporting stateful unconditionally makes the framework pass every state change to
        // onStateChange, and so on to the inner drawable.
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        this.state.drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.state.drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return this.state.drawable.getOpacity();
    }

    @Override
    public boolean isAutoMirrored() {
        return this.state.autoMirrored;
    }

    @Override
    public void setAutoMirrored(boolean mirrored) {
        this.state.autoMirrored = mirrored;
    }

    @Override
    public ConstantState getConstantState() {
        return this.state;
    }

    @Override
    public Drawable mutate() {
        this.state = new DrawableState(this.state);
        return this;
    }
}
