package app.core;

import android.text.EmojiConsistency;

import java.util.Set;

/** Emoji sequences to leave to the platform font, from API 34's emoji consistency set. */
public final class EmojiSetsApi34 {
    public static Set<int[]> getCodepointSets() {
        return EmojiConsistency.getEmojiConsistencySet();
    }
}
