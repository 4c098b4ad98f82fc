package app.core;

import java.util.HashSet;
import java.util.Set;

/** The keywords a text must be one of, compared exactly (FilterPredicate4's kind 26). */
public final class KeywordFilter {
    public final Set<String> keywords = new HashSet<>();
}
