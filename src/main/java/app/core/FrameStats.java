/*
 * Holds frame-timing statistics and formats four of them (mean, minimum, maximum and deviation) as
 * a slash-separated string.
 */
package app.core;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public final class FrameStats {
   /**
    * The pattern pads to three integer digits and two decimals, so 12.3 becomes 012.30.
    */
   public static final DecimalFormat FORMAT = new DecimalFormat("000.00");
   public int size;
   public int sampleCount;
   public int index;
   public int capacity;
   public int windowSize;
   public float total;
   public float minimum;
   public float maximum;
   public float mean;
   public float deviation;
   public float lastValue;
   public long[] timestamps;
   public int droppedFrames;
   public int frames;
   public static long sLastTimestamp;

   public String toString() {
      NumberFormat format = FORMAT;
      return format.format((double)this.mean)
         + " / "
         + format.format((double)this.minimum)
         + " / "
         + format.format((double)this.maximum)
         + " / "
         + format.format((double)this.deviation);
   }

   static {
      // The decimal separator is forced to '.', so the text stays the same under any default
      // locale.
      DecimalFormatSymbols symbols = new DecimalFormatSymbols();
      symbols.setDecimalSeparator('.');
      FORMAT.setDecimalFormatSymbols(symbols);
   }
}
