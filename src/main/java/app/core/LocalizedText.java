/*
 * A mutable holder for three strings (title, subtitle and detail), all null until set.
 */
package app.core;

public final class LocalizedText {
   public String title;
   public String subtitle;
   public String detail;

   public LocalizedText() {
   }

}
