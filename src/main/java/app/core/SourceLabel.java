package app.core;

/**
 * Pairs a label string with the locale it belongs to.
 */
public final class SourceLabel {
   public final TextTokenKind source;
   public final String label;

   public SourceLabel(TextTokenKind source, String label) {
      this.source = source;
      this.label = label;
   }
}
