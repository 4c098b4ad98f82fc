/*
 * Filters text typed into one TextView according to the global EmojiCompat mode. In modes 0 and 3
 * it registers a WeakFilterApplier, made on first need, with EmojiCompat and passes the text
 * through. In mode 1 it runs the inserted slice through EmojiCompat.process. Any other mode passes
 * the text through unchanged.
 */
package app.core;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

/**
 * Input filter whose behaviour depends on the global EmojiCompat mode.
 */
public final class TextInputFilter
        implements InputFilter {
    public final TextView view;
    public WeakFilterApplier listener;

    public TextInputFilter(TextView target) {
        this.view = target;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Layout editor previews get the text back unprocessed.
        if (this.view.isInEditMode()) {
            return source;
        }
        int mode = EmojiCompat.getInstance().getMode();
        switch (mode) {
            case 0:
            case 3: {
                EmojiCompat config = EmojiCompat.getInstance();
                if (this.listener == null) {
                    this.listener = new WeakFilterApplier(this.view, this);
                }
                config.register(this.listener);
                return source;
            }
            case 1: {
                // The whole current text of the view going into an empty field is returned without
                // processing.
                if (dend == 0 && dstart == 0 && dest.length() == 0 && source == this.view.getText()) {
                    return source;
                }
                if (source != null) {
                    // Only the start..end slice is processed, so the result replaces just the
                    // inserted range.
                    if (start != 0 || end != source.length()) {
                        source = source.subSequence(start, end);
                    }
                    source = EmojiCompat.getInstance().process(0, source.length(), source);
                }
                return source;
            }
        }
        return source;
    }
}
