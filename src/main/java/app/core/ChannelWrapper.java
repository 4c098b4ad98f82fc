/*
 * Exposes one channel of a ChannelResolver as a StyleSource: resolve forwards the value and
 * attributes along with the stored index, while the maximum stays fixed at 999 and the override at
 * 0.
 */
package app.core;

public final class ChannelWrapper implements StyleSource {
   public final int index;
   public final ChannelResolver source;

   public ChannelWrapper(int index, ChannelResolver source) {
      this.index = index;
      this.source = source;
   }

   @Override
   public final int getMaxValue() {
      return 999;
   }

   @Override
   public final int getOverride() {
      return 0;
   }

   @Override
   public final int resolve(int value, FormattedStringBuilder attributes) {
      return this.source.resolveChannel(this.index, value, attributes);
   }
}
