package app.core;

import android.graphics.Typeface;

/**
 * Hears an asynchronous font load for a text style: the style keeps the font (in its own text
 * style) and passes it on; a failure marks the load done and passes the reason on.
 */
public final class TypefaceLoadCallback extends Clock2 {
    public final TextStyleHolder style;
    public final UiBridge applier;

    public TypefaceLoadCallback(TextStyleHolder style, UiBridge applier) {
        this.style = style;
        this.applier = applier;
    }

    @Override
    public void onTypefaceResolved(Typeface typeface) {
        TextStyleHolder holder = this.style;
        holder.typeface = Typeface.create(typeface, holder.style);
        holder.typefaceLoaded = true;
        applier.applyFont(holder.typeface, false);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        style.typefaceLoaded = true;
        applier.setState(reason);
    }
}
