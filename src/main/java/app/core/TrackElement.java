/*
 * Mutable NamedStyleSource in which the name and style both come from info and the palette is the
 * attachment span.
 */
package app.core;

public final class TrackElement implements NamedStyleSource {
   public short rank;
   public TimeSpan attachment;
   public ByteBundle info;

   @Override
   public final String getName() {
      // Reads through info, so it throws NullPointerException while info is null.
      return this.info.label;
   }

   @Override
   public final ByteBundle getStyle() {
      return this.info;
   }

   @Override
   public final void setStyle(ByteBundle style) {
      this.info = style;
   }

   @Override
   public final TimeSpan getPalette() {
      return this.attachment;
   }
}
