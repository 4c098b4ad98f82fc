package app.core;

import java.util.concurrent.ThreadLocalRandom;

import java.util.Random;

/**
 * Random source that returns the calling thread's ThreadLocalRandom on every call, so each thread
 * uses its own generator and none share one.
 */
public final class ThreadRandomSource extends RandomSource {

   @Override
   public Random getRandom() {
      ThreadLocalRandom var1 = ThreadLocalRandom.current();
      GameDataKt.checkNotNullMsg(var1, "current(...)");
      return var1;
   }
}
