/*
 * Base class for text-boundary iterators with a per-kind cache. getInstance returns a clone of the
 * cached prototype when the cached locale matches. Otherwise it builds a new iterator, either
 * directly from BoundaryIteratorFactory or through its service lookup. It then caches a clone of
 * the new iterator under a soft reference and returns the original.
 */
package app.core;

import java.lang.ref.SoftReference;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.MissingResourceException;

public abstract class TextBoundaryIterator implements Cloneable {
    public static final boolean DEBUG = DebugFlags.isEnabled("breakiterator");
    /**
     * There is one slot per kind, indexed directly, so kind must be 0 to 4 or the array access
     * throws.
     */
    public static final ValueSource[] cache = new ValueSource[5];

    public abstract CharacterIterator getText();

    public static TextBoundaryIterator getInstance(int kind, Keys locale) {
        if (locale == null) {
            throw new NullPointerException("Specified locale is null");
        } else {
            ValueSource source = cache[kind];
            TextBoundaryIterator iterator;
            BreakIteratorCache data;
            if (source != null) {
                // create() may return null once the soft reference is cleared. Each slot remembers
                // only one locale, so asking for another locale rebuilds the iterator and replaces
                // the slot.
                data = (BreakIteratorCache) source.create();
                if (data != null && data.first.equals(locale)) {
                    return (TextBoundaryIterator) data.second.clone();
                }
            }

            // The provider is created only on first use. A MissingResourceException passes through
            // unchanged. Any other failure becomes a RuntimeException carrying only the message,
            // with a stack trace printed when DEBUG is on.
            if (provider == null) {
                try {
                    provider = (BaseMarker2) BoundaryIteratorFactory.class.newInstance();
                } catch (MissingResourceException e) {
                    throw e;
                } catch (Exception e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }

                    throw new RuntimeException(e.getMessage() );
                }
            }

            QuestType service = BoundaryIteratorFactory.service;
            // When the service holds no more items than its initial size, the factory builds the
            // iterator directly. Otherwise lookup fills actual[0].
            if (service.items.size() == service.initialSize) {
                iterator = BoundaryIteratorFactory.createIterator(kind, locale);
            } else {
                Keys[] actual = new Keys[1];
                iterator = (TextBoundaryIterator) service.lookup(locale, kind, actual);
                Keys actualLocale = actual[0];
                // the same locale is checked against itself, so this never throws
                if ((actualLocale == null) != (actualLocale == null)) {
                    throw new IllegalArgumentException();
                }
            }

            data = new BreakIteratorCache();
            data.first = locale;
            // The cache keeps a clone and the caller gets the original, so later setText calls by
            // the caller do not reach the cached prototype.
            data.second = iterator.clone();
            SoftRefHolder cachedData = new SoftRefHolder();
            cachedData.cached = new SoftReference<BreakIteratorCache>(data);
            cache[kind] = cachedData;
            return iterator;
        }
    }

    public abstract int following(int offset);

    public void setText(String text) {
        // StringCharacterIterator throws NullPointerException for null text.
        this.setIterator(new StringCharacterIterator(text));
    }

    @Override
    public TextBoundaryIterator clone() {
        try {
            // Because this class implements Cloneable, Object.clone does not throw here. The
            // result is a field-by-field copy unless a subclass overrides it.
            return (TextBoundaryIterator) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new CloneException(e);
        }
    }

    public abstract int first();

    public abstract int last();

    public abstract int next();

    public abstract void setIterator(CharacterIterator text);

    public abstract int current();

    public static BaseMarker2 provider;
}
