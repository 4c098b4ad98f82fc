/*
 * createIterator builds a java.text.BreakIterator for the kind and locale and wraps it in
 * PlatformIterator, which hands each boundary call straight to the wrapped iterator.
 */
package app.core;

import java.text.BreakIterator;
import java.text.CharacterIterator;

/**
 * Makes the built-in break iterators: kind 0 characters, 1 words, 2 lines, 3 sentences, 4 title
 * (as words), using the platform's break rules for the locale.
 */
public class BoundaryIteratorFactory extends BaseMarker2 {

    public static final QuestType service = new QuestType();

    /**
     * Every kind other than 0, 2 or 3, including 1, 4 and out-of-range values, falls to the
     * default and gets a word iterator.
     */
    public static TextBoundaryIterator createIterator(int kind, Keys locale) {
        // A null locale falls back to the platform's default locale.
        java.util.Locale l = locale == null ? java.util.Locale.getDefault() : locale.toLocale();
        BreakIterator b;
        switch (kind) {
            case 0:
                b = BreakIterator.getCharacterInstance(l);
                break;
            case 2:
                b = BreakIterator.getLineInstance(l);
                break;
            case 3:
                b = BreakIterator.getSentenceInstance(l);
                break;
            default:
                b = BreakIterator.getWordInstance(l);
                break;
        }
        return new PlatformIterator(b);
    }

    /** A break iterator over the platform's. */
    public static final class PlatformIterator extends TextBoundaryIterator {
        /**
         * Not final, so that clone can put a copy of the wrapped iterator in its place.
         */
        public BreakIterator iterator;

        public PlatformIterator(BreakIterator iterator) {
            this.iterator = iterator;
        }

        @Override
        public CharacterIterator getText() {
            return iterator.getText();
        }

        @Override
        public int following(int offset) {
            // Returns BreakIterator.DONE when no boundary follows offset.
            return iterator.following(offset);
        }

        @Override
        public int first() {
            return iterator.first();
        }

        @Override
        public int last() {
            return iterator.last();
        }

        @Override
        public int next() {
            return iterator.next();
        }

        @Override
        public void setIterator(CharacterIterator text) {
            // BreakIterator.setText also moves the current position back to the first boundary.
            iterator.setText(text);
        }

        @Override
        public int current() {
            return iterator.current();
        }

        /**
         * super.clone copies fields shallowly; without the copy made on the next lines, the clone
         * and the original would share one iterator and move each other's position.
         */
        @Override
        public TextBoundaryIterator clone() {
            PlatformIterator copy = (PlatformIterator) super.clone();
            copy.iterator = (BreakIterator) iterator.clone();
            return copy;
        }
    }
}
