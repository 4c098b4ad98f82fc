/*
 * A text label showing frames per second with two decimals, refreshed every 100 painted frames.
 * paint counts frames and, on each 100th, turns the elapsed nanoseconds into fps times 100. When
 * useFixedFps is set, it uses the network client's fps instead. formatFps writes the value into a
 * fixed six-character buffer.
 */
package app.core;

public final class FpsCounter extends TextLabel3 {
   public int frameCount;
   public final int sampleInterval;
   public boolean useFixedFps;
   public final int decimalIndex;
   public long lastFrameNanos;
   public final StringBuilder buffer;
   public final long scaleFactor;

   public FpsCounter() {
      this.sampleInterval = 100;
      this.useFixedFps = false;
      int fractionDigits = 2;
      this.decimalIndex = 4;
      this.lastFrameNanos = System.nanoTime();
      this.buffer = new StringBuilder();
      // fixed-width text with the decimal point at decimalIndex
      this.buffer.setLength(Integer.signum(fractionDigits) + 5);
      // 1e9 nanoseconds per second times 10^2, so the division in paint yields fps in hundredths.
      long scale = 1000000000L;

      for(int index = 0; index < fractionDigits; ++index) {
         scale *= 10L;
      }

      this.scaleFactor = scale;
      this.formatFps(0);
   }

   public final void formatFps(int value) {
      StringBuilder text = this.buffer;
      int position = text.length();

      int decimal;
      // Digits are written right to left and zero-padded, and the point goes in right after the
      // digit at index 4. Example: 6000 gives 060.00.
      do {
         --position;
         text.setCharAt(position, (char)(value % 10 + 48));
         value /= 10;
         decimal = this.decimalIndex;
         if (decimal == position) {
            --position;
            text.setCharAt(position, '.');
         }
      } while(position > 0);

      // value does not fit: show all nines, keeping the decimal point
      if (value > 0) {
         // Example: 123456 fills all five digit places with 1 left over, so the text becomes
         // 999.99.
         position = text.length();

         do {
            --position;
            text.setCharAt(position, '9');
            if (decimal == position) {
               --position;
            }
         } while(position > 0);
      }

      this.setText(text.toString());
   }

   @Override
   public final void paint(DrawContext context) {
      if (++this.frameCount >= this.sampleInterval) {
         long now = System.nanoTime();
         long elapsed = now - this.lastFrameNanos;
         this.lastFrameNanos = now;
         this.formatFps(
            this.useFixedFps
               ? ServiceRegistry2.networkClient.fps * 100
               : (int)((this.scaleFactor * (long)this.frameCount + (elapsed >> 1)) / elapsed)
         );
         this.frameCount = 0;
      }

      super.paint(context);
   }

   @Override
   public final String getWidgetType() {
      return "fpscounter";
   }
}
