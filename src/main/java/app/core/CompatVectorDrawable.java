package app.core;

import android.graphics.drawable.Drawable;

/**
 * The library's own vector drawable, for platforms whose VectorDrawable can't inflate a vector;
 * on the platforms this build runs on the platform's VectorDrawable does it, so none is made.
 */
public abstract class CompatVectorDrawable extends Drawable {
}
