/*
 * Walks a CharCategoryTable as runs of equal category. It first covers code points 0 to 1114111
 * through categoryAt and rangeEnd, then the lead surrogate chars 55296 to 56319 through categoryOf
 * and findRangeEnd. The hasMore field marks the first phase, and cursor holds the next start. Each
 * next call fills and returns the same TripleKey, so a caller must read it before calling next
 * again.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CodePointRangeIterator implements Iterator {
    public final CharCategoryTable source;
    public final TripleKey rangeResult;
    public boolean hasMore;
    public final FileHandles handles;
    public int cursor;

    public CodePointRangeIterator(CharCategoryTable table) {
        FileHandles defaultHandles = CharCategoryTable.handles;
        this.rangeResult = new TripleKey();
        this.hasMore = true;
        this.source = table;
        this.handles = defaultHandles;
        this.cursor = 0;
    }

    /** Last lead surrogate from c onwards that shares c's category. */
    public final int findRangeEnd(char c) {
        int end = c;
        if (end >= 56319) {
            return 56319;
        }
        CharCategoryTable table = this.source;
        int startCategory = table.categoryOf((char) end);
        // Example: if 55296 through 55300 share a category, the loop stops at 55301 and the
        // decrement gives 55300.
        while (++end <= 56319 && table.categoryOf((char) end) == startCategory) {}
        end--;
        return end;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore || this.cursor < 56320;
    }

    @Override
    public final Object next() {
        int category;
        int end;
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }

        // After all code points, continue over the lead surrogate chars.
        if (this.cursor >= 1114112) {
            this.hasMore = false;
            this.cursor = 55296;
        }
        boolean hasMore = this.hasMore;
        FileHandles handles = this.handles;
        CharCategoryTable table = this.source;
        if (hasMore) {
            category = table.categoryAt(this.cursor);
            handles.getClass();
            int iRangeEnd = table.rangeEnd(this.cursor, category);
            // Adjacent runs from rangeEnd are merged while the following code point keeps the
            // category, so one result may span several table ranges.
            while (iRangeEnd < 1114111) {
                int next = iRangeEnd + 1;
                if (table.categoryAt(next) != category) break;
                iRangeEnd = table.rangeEnd(next, category);
            }
            end = iRangeEnd;
        } else {
            category = table.categoryOf((char) this.cursor);
            handles.getClass();
            int rangeEnd2 = findRangeEnd((char) this.cursor);
            while (rangeEnd2 < 56319) {
                if (table.categoryOf((char) (rangeEnd2 + 1)) != category) break;
                rangeEnd2 = findRangeEnd((char) (rangeEnd2 + 1));
            }
            end = rangeEnd2;
        }

        TripleKey range = this.rangeResult;
        range.first = this.cursor;
        range.second = end;
        range.third = category;
        range.flag = !this.hasMore;
        // An end of 1114111 leaves cursor at 1114112, which switches phase on the next call; an
        // end of 56319 leaves 56320, where hasNext turns false.
        this.cursor = end + 1;
        return range;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
