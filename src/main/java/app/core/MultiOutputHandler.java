/*
 * Wraps another StreamOpener and hands each opened result to the handler registered for its
 * grouping. open2 asks the inner opener first, then scans handlerKeys in order and uses the
 * PropsMapper at the same index. Both lists must be set and kept aligned before open2 runs, and an
 * unmatched grouping throws AssertionError.
 */
package app.core;

import java.util.ArrayList;

public final class MultiOutputHandler implements StreamOpener {

   public final StreamOpener inner;
   public ArrayList handlers;
   public ArrayList handlerKeys;

   public MultiOutputHandler(StreamOpener openTimestamp) {
      this.inner = openTimestamp;
   }

   @Override
   public MutableFormatProps open2(Renderable formatInput) {
      MutableFormatProps entry = this.inner.open2(formatInput);

      for (int i = 0; i < this.handlers.size(); ++i) {
         if (((MeasureUnit) this.handlerKeys.get(i)).equals(entry.grouping)) {
            PropsMapper handler = (PropsMapper) handlers.get(i);
            return handler.transform(formatInput, entry);
         }
      }

      // We shouldn't receive any outputUnit for which we haven't already got a LongNameHandler
      throw new AssertionError(" We shouldn't receive any outputUnit for which we haven't already got a LongNameHandler");
   }
}
