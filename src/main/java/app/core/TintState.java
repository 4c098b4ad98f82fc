package app.core;

import android.content.res.ColorStateList;

/**
 * A tint to keep on an animated drawable: its colour list and the drawable state it is resolved
 * for while the animation runs.
 */
public final class TintState {
    public ColorStateList tintList;
    public int[] drawableState;
}
