/*
 * Feeds code points into a shared StringBuilder: in mode 0 each one goes through
 * DuelUtils.appendLocalized with a newline argument, and in any other mode it is appended cast to
 * a single char.
 */
package app.core;


import java.util.function.IntConsumer;

public final class CodePointAppender implements IntConsumer {

   public final int mode;
   public final StringBuilder sink;


   public CodePointAppender(StringBuilder sink, int mode) {
      this.mode = mode;
      this.sink = sink;
   }

   @Override
   public final void accept(int codePoint) {
      switch(this.mode) {
      case 0:
         DuelUtils.appendLocalized(codePoint, this.sink, "\n");
         return;
      default:
         this.sink.append((char)codePoint);
      }
   }

   public final IntConsumer andThen(IntConsumer consumer) {
      switch(this.mode) {
      default:
         // Every mode keeps the interface's default chaining.
         return IntConsumer.super.andThen(consumer);
      }
   }
}
