package app.core;

import java.util.Collections;
import java.util.Set;

/** Emoji sequences to leave to the platform font: before API 34 there are none. */
public final class EmojiSetsLegacy {
    public static Set<int[]> getCodepointSets() {
        return Collections.emptySet();
    }
}
