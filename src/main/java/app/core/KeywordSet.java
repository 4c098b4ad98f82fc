/*
 * Holds an ordered list of labelled keywords whose labels are unique, and picks a label for a
 * scorer. addKeyword appends in insertion order and keywordFor walks that same order, so when
 * several keywords match, the earliest added wins.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public final class KeywordSet implements Serializable {
    private static final long serialVersionUID = 1L;

    // Active or ready scorers always map to "other"; otherwise the first matching keyword's label is used.
    public final String keywordFor(Scorer scorer) {
        if (scorer.isActive() || scorer.isReady()) {
            return "other";
        }
        Iterator iterator = keywords.iterator();

        CacheKey keyword;
        // Returns null when no keyword's first matcher accepts the scorer, which includes the case
        // of an empty list.
        do {
            if (!iterator.hasNext()) {
                keyword = null;
                break;
            }

            keyword = (CacheKey)iterator.next();
        } while (!keyword.first.matches(scorer));

        return keyword == null ? null : keyword.label;
    }

    public final ArrayList<CacheKey> keywords = new ArrayList();

    public final void addKeyword(CacheKey added) {
        Iterator iterator = keywords.iterator();

        CacheKey existing;
        // Labels are compared with equals, so adding a second keyword with an existing label
        // throws and leaves the list unchanged.
        do {
            if (!iterator.hasNext()) {
                keywords.add(added);
                return;
            }

            existing = (CacheKey)iterator.next();
        } while (!added.label.equals(existing.label));

        throw new IllegalArgumentException("Duplicate keyword: " + added.label);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = keywords.iterator();

        while (iterator.hasNext()) {
            CacheKey keyword = (CacheKey)iterator.next();
            // Entries are joined with a semicolon and two spaces, and an empty set prints as an
            // empty string.
            if (builder.length() != 0) {
                builder.append(";  ");
            }

            builder.append(keyword);
        }

        return builder.toString();
    }
}
