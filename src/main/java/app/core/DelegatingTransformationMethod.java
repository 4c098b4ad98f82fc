/*
 * Wraps an optional TransformationMethod so that a view's text is first transformed by it and then
 * run through EmojiCompat. Focus changes are forwarded only to the wrapped method.
 */
package app.core;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

/**
 * Applies the optional delegate first, then the EmojiCompat transform when its level is 1.
 */
public final class DelegatingTransformationMethod implements TransformationMethod {
	public final TransformationMethod delegate;

	public DelegatingTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

	@Override public CharSequence getTransformation(CharSequence source, View view) {
        // Preview mode: no transformation.
        if (view.isInEditMode()) return source;

        CharSequence result = source;
        if (delegate != null) {
            result = delegate.getTransformation(result, view);
        }

        // A null result from the delegate skips emoji processing; otherwise the whole range, from
        // 0 to its length, is processed.
        if (result != null && EmojiCompat.getInstance().getMode() == 1) {
            EmojiCompat tf = EmojiCompat.getInstance();
            result = tf.process(0, result.length(), result);
        }

        return result;
    }

	@Override public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        // With no delegate, focus changes are dropped.
        if (delegate != null) {
            delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
        }
    }
}
