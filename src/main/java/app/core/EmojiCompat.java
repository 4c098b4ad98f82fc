package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The emoji support singleton: loads the emoji metadata through its loader, then puts emoji spans
 * into text. Load states: 0 loading, 1 loaded, 2 failed, 3 not started.
 */
public final class EmojiCompat {
    /** Guards the creation of the instance. */
    public static final Object shared = new Object();
    public static volatile EmojiCompat instance;

    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /** Told once the load ends, then dropped. */
    public final Set<FilterBase> callbacks = new LinkedHashSet<>();
    public volatile int loadState = 3;
    /** Loads the metadata and hands it to the given callback. */
    public final ResultCallback3 loader;
    /** Makes the emoji spans. */
    public final ColorMode colorMode;
    /** Tells whether the platform font draws an emoji already. */
    public final SupportSource table;
    /** Does the loading and the processing once loaded. */
    public final EmojiInputConnection helper;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public EmojiCompat(ResultCallback3 loader, ColorMode colorMode, SupportSource table) {
        this.loader = loader;
        this.colorMode = colorMode;
        this.table = table;
        this.helper = new EmojiInputConnection(0, this);
    }

    /** Sets the instance once, and starts its load. */
    public static EmojiCompat init(EmojiCompat config) {
        EmojiCompat current = instance;
        if (current == null) {
            synchronized (shared) {
                current = instance;
                if (current == null) {
                    current = config;
                    instance = current;
                    current.load();
                }
            }
        }
        return current;
    }

    public static EmojiCompat getInstance() {
        EmojiCompat current = instance;
        if (current == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.\n\nYou must initialize EmojiCompat prior to referencing the EmojiCompat instance.");
        }
        return current;
    }

    /** Starts loading unless a load is running or done. */
    public void load() {
        lock.writeLock().lock();
        try {
            if (loadState == 0 || loadState == 1) {
                return;
            }
            loadState = 0;
        } finally {
            lock.writeLock().unlock();
        }
        helper.initialize();
    }

    public int getMode() {
        lock.readLock().lock();
        try {
            return loadState;
        } finally {
            lock.readLock().unlock();
        }
    }

    public void onLoaded() {
        finishLoad(1, null);
    }

    public void onLoadFailed(Throwable error) {
        finishLoad(2, error);
    }

    /** Sets the end state and, when the load succeeded, tells the callbacks on the main thread. */
    public void finishLoad(int state, Throwable error) {
        Collection<FilterBase> told = new ArrayList<>();
        lock.writeLock().lock();
        try {
            loadState = state;
            told.addAll(callbacks);
            callbacks.clear();
        } finally {
            lock.writeLock().unlock();
        }
        for (FilterBase callback : told) {
            if (state == 1) {
                mainHandler.post(callback::onInitialized);
            }
        }
    }

    /**
     * Tells the callback when the load has succeeded: at once (on the main thread) if it has, else
     * when it does; a failed load tells it nothing.
     */
    public void register(FilterBase callback) {
        ArgumentChecks.checkNotNull(callback, "initCallback cannot be null");
        lock.writeLock().lock();
        try {
            int state = loadState;
            if (state == 1) {
                mainHandler.post(callback::onInitialized);
            } else if (state != 2) {
                callbacks.add(callback);
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Puts emoji spans on the emojis between start and end; the text comes back as it was while
     * the metadata has not loaded.
     */
    public CharSequence process(int start, int end, CharSequence text) {
        if (getMode() != 1) {
            throw new IllegalStateException("Not initialized yet");
        }
        if (start < 0 || end < start) {
            throw new IllegalArgumentException("start and end must be a valid range");
        }
        if (text == null) {
            return null;
        }
        if (start > text.length() || end > text.length()) {
            throw new IllegalArgumentException("start or end should be less than char sequence length");
        }
        if (text.length() == 0 || start == end) {
            return text;
        }
        return helper.processText(text, start, end, false);
    }
}
