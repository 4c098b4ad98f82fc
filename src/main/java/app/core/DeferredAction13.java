/*
 * Packages one of two deferred calls as a Runnable, chosen by which constructor built it and
 * recorded in kind. Kind 0 applies a typeface to a TextView, with index as the style argument. Any
 * other kind reads the entry at index from the source's entries and passes it, with the string
 * payload, to the handler.
 */
package app.core;

import android.graphics.Typeface;
import android.widget.TextView;

public final class DeferredAction13 implements Runnable {
    public final int kind;
    public final Object source;
    public final Object target;
    public final Object payload;
    public final int index;

    public DeferredAction13(TypefaceHolder textStyler, TextView textView, Typeface typeface, int i) {
        this.kind = 0;
        this.source = textStyler;
        this.target = textView;
        this.payload = typeface;
        this.index = i;
    }

    public DeferredAction13(EntrySource entrySource, int i, EntryHandler entryHandler, String str) {
        this.kind = 1;
        this.source = entrySource;
        this.index = i;
        this.target = entryHandler;
        this.payload = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TextView) this.target).setTypeface((Typeface) this.payload, this.index);
                return;
            default:
                int i = this.index;
                // The entry is looked up when run executes, not at construction, so it is whatever
                // sits at that index at that moment.
                ListEntry entry = (ListEntry) ((EntrySource) this.source).entries.get(i);
                ((EntryHandler) this.target).handle(entry, (String) this.payload);
                return;
        }
    }
}
