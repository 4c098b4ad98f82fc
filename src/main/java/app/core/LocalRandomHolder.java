/*
 * Per-thread lazy holder: with kind 0 each thread gets its own LayoutLogger, and with any other
 * kind its own java.util.Random, created on that thread's first get.
 */
package app.core;

import java.util.Random;

public final class LocalRandomHolder extends ThreadLocal {
   public final int kind;

   public LocalRandomHolder(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object initialValue() {
      switch (this.kind) {
         case 0:
            return new LayoutLogger();
         default:
            return new Random();
      }
   }
}
