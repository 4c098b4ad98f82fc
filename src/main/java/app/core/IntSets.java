package app.core;

import android.text.EmojiConsistency;

import java.util.Set;

/**
 * Gives access to the platform's emoji consistency set (API 34), as int[] codepoint sequences.
 */
public abstract class IntSets {
   public static Set<int[]> createIntArraySet() {
      return EmojiConsistency.getEmojiConsistencySet();
   }
}
