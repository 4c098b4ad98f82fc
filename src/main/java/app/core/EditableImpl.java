/*
 * Wraps each span of the layout's change-watcher class in a BlockableWatcher before it reaches the
 * base builder, and keeps the wrappers in a list. The span queries look the original up in that
 * list, then ask the base builder about its wrapper; getSpans and nextSpanTransition answer for
 * the watcher class in terms of wrappers. beginBatchEdit and endBatchEdit raise and lower a
 * counter on each wrapper and must be called in pairs. While a counter is above zero, only that
 * wrapper's EmojiSpan events are dropped; text-change calls always pass through.
 */
package app.core;

import android.text.Editable;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji edit text's editable. Watchers of the layout's change-watcher class are wrapped, so
 * that during a batch edit (many emoji spans set at once) the layout is not told of each span;
 * it is told once, when the batch ends.
 */
public final class EditableImpl extends SpannableStringBuilder {
    /** The layout's change-watcher class, or null when it could not be found. */
    public final Class<?> watcherClass;
    /**
     * Gets one wrapper per setSpan call with a watcher, so setting the same watcher twice adds two
     * entries.
     */
    public final List<BlockableWatcher> watchers = new ArrayList<>();

    public EditableImpl(Class<?> watcherClass, CharSequence text) {
        super(text);
        this.watcherClass = watcherClass;
    }

    public EditableImpl(Class<?> watcherClass, CharSequence text, int start, int end) {
        super(text, start, end);
        this.watcherClass = watcherClass;
    }

    /**
     * Matches the exact class only, not subclasses; with no watcher class nothing is ever wrapped.
     */
    public boolean isWatcher(Object span) {
        return span != null && this.watcherClass != null && this.watcherClass == span.getClass();
    }

    /**
     * Compares by identity, searching linearly; gives null for a span never set through setSpan.
     */
    public BlockableWatcher findWatcher(Object span) {
        for (BlockableWatcher watcher : this.watchers) {
            if (watcher.target == span) {
                return watcher;
            }
        }
        return null;
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        // Storing a wrapper instead of the watcher is what lets batch edits silence it.
        if (isWatcher(what)) {
            BlockableWatcher watcher = new BlockableWatcher(what);
            this.watchers.add(watcher);
            what = watcher;
        }
        super.setSpan(what, start, end, flags);
    }

    @Override
    public void removeSpan(Object what) {
        // A watcher with no wrapper in the list is passed to the base builder unchanged.
        if (isWatcher(what)) {
            BlockableWatcher watcher = findWatcher(what);
            if (watcher != null) {
                this.watchers.remove(watcher);
                what = watcher;
            }
        }
        super.removeSpan(what);
    }

    @Override
    public int getSpanStart(Object tag) {
        // The base builder holds the wrapper, so asking it about the original would report it as
        // absent.
        BlockableWatcher watcher = isWatcher(tag) ? findWatcher(tag) : null;
        return super.getSpanStart(watcher != null ? watcher : tag);
    }

    @Override
    public int getSpanEnd(Object tag) {
        BlockableWatcher watcher = isWatcher(tag) ? findWatcher(tag) : null;
        return super.getSpanEnd(watcher != null ? watcher : tag);
    }

    @Override
    public int getSpanFlags(Object tag) {
        BlockableWatcher watcher = isWatcher(tag) ? findWatcher(tag) : null;
        return super.getSpanFlags(watcher != null ? watcher : tag);
    }

    /** Asked for the watcher class, the wrapped watchers come back unwrapped. */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T[] getSpans(int queryStart, int queryEnd, Class<T> kind) {
        // Gives back the originals, in the wrappers' order, in an array of the asked class sized
        // to the wrapper count.
        if (this.watcherClass != null && this.watcherClass == kind) {
            BlockableWatcher[] wrapped = super.getSpans(queryStart, queryEnd, BlockableWatcher.class);
            T[] result = (T[]) java.lang.reflect.Array.newInstance(kind, wrapped.length);
            for (int i = 0; i < wrapped.length; i++) {
                result[i] = (T) wrapped[i].target;
            }
            return result;
        }
        return super.getSpans(queryStart, queryEnd, kind);
    }

    @Override
    public int nextSpanTransition(int start, int limit, Class type) {
        // A null type, like the watcher class, is narrowed to wrappers before the search.
        if (type == null || (this.watcherClass != null && this.watcherClass == type)) {
            type = BlockableWatcher.class;
        }
        return super.nextSpanTransition(start, limit, type);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        // Keeps the watcher class, so the copy wraps its watchers the same way.
        return new EditableImpl(this.watcherClass, this, start, end);
    }

    /** Stops the layout's watchers hearing of changes until endBatchEdit. */
    public void beginBatchEdit() {
        // Each call adds one to every wrapper's counter, so nested batches stay blocked until the
        // outermost end; wrappers added during a batch start at zero.
        for (BlockableWatcher watcher : this.watchers) {
            watcher.blockCalls++;
        }
    }

    /** Lets the watchers hear again, and tells them once that the whole text changed. */
    public void endBatchEdit() {
        for (BlockableWatcher watcher : this.watchers) {
            watcher.blockCalls--;
        }
        // Reports the whole text as replaced by itself: for five characters, onTextChanged(this,
        // 0, 5, 5).
        if (!this.watchers.isEmpty()) {
            for (BlockableWatcher watcher : this.watchers) {
                watcher.onTextChanged(this, 0, length(), length());
            }
        }
    }

    /** Passes a watcher's calls on, except while blocked. */
    public static final class BlockableWatcher implements TextWatcher, SpanWatcher {
        /**
         * The wrapped watcher; the casts below require it to be both a TextWatcher and a
         * SpanWatcher.
         */
        public final Object target;
        /**
         * Above zero while a batch edit is open.
         */
        public int blockCalls;

        public BlockableWatcher(Object target) {
            this.target = target;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            ((TextWatcher) this.target).beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ((TextWatcher) this.target).onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            ((TextWatcher) this.target).afterTextChanged(s);
        }

        @Override
        public void onSpanAdded(Spannable text, Object what, int start, int end) {
            // Only EmojiSpan events are held back; events for other spans reach the watcher even
            // mid-batch.
            if (this.blockCalls > 0 && what instanceof EmojiSpan) {
                return;
            }
            ((SpanWatcher) this.target).onSpanAdded(text, what, start, end);
        }

        @Override
        public void onSpanRemoved(Spannable text, Object what, int start, int end) {
            if (this.blockCalls > 0 && what instanceof EmojiSpan) {
                return;
            }
            ((SpanWatcher) this.target).onSpanRemoved(text, what, start, end);
        }

        @Override
        public void onSpanChanged(Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
            if (this.blockCalls > 0 && what instanceof EmojiSpan) {
                return;
            }
            ((SpanWatcher) this.target).onSpanChanged(text, what, ostart, oend, nstart, nend);
        }
    }
}
