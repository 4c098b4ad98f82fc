/*
 * One ranked guild member: a TimeSpan key, a status code, a tag, a selection flag and a ByteBundle
 * that supplies the style and display name. compareTo orders entries for sorting, and getName
 * reads the label from the bundle set by setStyle.
 */
package app.core;

public final class RankedEntry implements NamedStyleSource, Comparable {
   public final TimeSpan key;
   public final int tag;
   public StatusCode2 status;
   public boolean selected;
   /**
    * Null until setStyle is called, and getName reads it without a check.
    */
   public ByteBundle info;

   public RankedEntry(TimeSpan key, StatusCode2 status, int tag) {
      super();
      this.info = null;
      this.key = key;
      this.status = status;
      this.tag = tag;
   }

   @Override
   public final void setStyle(ByteBundle info) {
      this.info = info;
   }

   @Override
   public final TimeSpan getPalette() {
      return this.key;
   }

   @Override
   public final ByteBundle getStyle() {
      return this.info;
   }

   // selected entries first, then by descending status code
   @Override
   public final int compareTo(Object other) {
      RankedEntry entry = (RankedEntry)other;
      // Selection adds 100 to the score, so a selected entry with code 5 (score 105) against an
      // unselected one with code 20 (score 20) gives 20 - 105 = -85 and comes first. Status codes
      // of 100 or more can outrank selection.
      return (entry.selected ? 100 : 0) + entry.status.code - ((this.selected ? 100 : 0) + this.status.code);
   }

   @Override
   public final String getName() {
      return this.info.label;
   }
}
