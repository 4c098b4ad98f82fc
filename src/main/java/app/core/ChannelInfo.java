/*
 * Fixed record of an index, a source span, a label and text; the stored text is rawText after
 * Strings.truncate with a limit of 10.
 */
package app.core;

public final class ChannelInfo {
   public final TimeSpan source;
   public final String label;
   public final String text;
   public final int index;

   public ChannelInfo(int index, TimeSpan source, String label, String rawText) {
      this.source = source;
      this.label = label;
      this.text = Strings.truncate(10, rawText);
      this.index = index;
   }
}
