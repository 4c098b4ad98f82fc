/*
 * Wraps another UiBridge so that, when a typeface arrives, the owner first styles the stored paint
 * with it for the stored context before the delegate gets the same call. State changes pass
 * straight through.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

// Applies a typeface to a paint through its owner, then forwards to the delegate.
public final class TypefaceApplier extends UiBridge {

    public final TextStyleHolder owner;
    public final Context context;
    public final UiBridge delegate;
    public final TextPaint paint;

    public TypefaceApplier(TextStyleHolder owner, Context context,
                           TextPaint paint, UiBridge delegate) {
        this.owner    = owner;
        this.context  = context;
        this.paint    = paint;
        this.delegate = delegate;
    }

    @Override
    public void setState(int state) {
        delegate.setState(state);
    }

    @Override
    public void applyFont(Typeface typeface, boolean fauxBold) {
        // Runs before the delegate call, so the paint already carries the typeface when the
        // delegate is notified.
        owner.applyStyleToPaint(context, paint, typeface);
        delegate.applyFont(typeface, fauxBold);
    }
}
