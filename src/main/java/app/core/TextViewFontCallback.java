/*
 * Callback for one TextView, which it holds only weakly. When a typeface arrives it may be rebuilt
 * with a weight. It is then stored in the shared TypefaceHolder, but only if the holder is still
 * pending. Finally it is applied to the view if the view still exists.
 */
package app.core;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TextViewFontCallback extends Clock2 {
    public final TypefaceHolder holder;
    public final int style;
    public final int weight;
    public final WeakReference textViewRef;

    public TextViewFontCallback(TypefaceHolder holder, int weight, int style, WeakReference textViewRef) {
        this.holder = holder;
        this.weight = weight;
        this.style = style;
        this.textViewRef = textViewRef;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
    }

    @Override
    public final void onTypefaceResolved(Typeface typeface) {
        int weight = this.weight;
        boolean doAssign = true;
        // On API 28 and above with a weight other than -1, the typeface is rebuilt with that
        // weight. The flag passed is true only when style bit 2 is set: style 2 gives true, style
        // 1 gives false.
        if (Build.VERSION.SDK_INT >= 28 && weight != -1) {
            if ((this.style & 2) == 0) {
                doAssign = false;
            }
            typeface = TypefaceHelper.createTypeface(typeface, weight, doAssign);
        }
        TypefaceHolder holder = this.holder;
        if (holder.pending) {
            holder.typeface = typeface;
            TextView view = (TextView) this.textViewRef.get();
            if (view != null) {
                // An attached view gets the typeface through a posted DeferredAction13, so it is
                // applied from the view's message queue. A detached view is set directly.
                if (view.isAttachedToWindow()) {
                    view.post(new DeferredAction13(holder, view, typeface, holder.typefaceStyle));
                } else {
                    view.setTypeface(typeface, holder.typefaceStyle);
                }
            }
        }
    }
}
