/*
 * Sort key that puts primary entries before non-primary ones and orders entries of the same rank
 * by the string that Strings2 returns for their nameId.
 */
package app.core;

public final class SortKey3 implements Comparable {
   public final PokemonSpecies entry;
   public final boolean primary;
   public final int priority;

   public SortKey3(PokemonSpecies entry, boolean primary, int priority) {
      this.entry = entry;
      this.primary = primary;
      this.priority = priority;
   }

   @Override
   public final int compareTo(Object other) {
      SortKey3 key = (SortKey3)other;
      boolean otherPrimary = key.primary;
      boolean thisPrimary = this.primary;
      // The arguments are reversed so that true sorts first. If this is primary and the other is
      // not, Boolean.compare(false, true) gives -1, so this entry comes first. Entries of equal
      // rank then compare by name string.
      return otherPrimary != thisPrimary ? Boolean.compare(otherPrimary, thisPrimary) : Strings2.get(this.entry.nameId).compareTo(Strings2.get(key.entry.nameId));
   }
}
