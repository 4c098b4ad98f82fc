package app.core;

/**
 * Pairs a label string with the locale it belongs to.
 */
public final class SourceLabel {
   public final Locale2 source;
   public final String label;

   public SourceLabel(Locale2 source, String label) {
      this.source = source;
      this.label = label;
   }
}
