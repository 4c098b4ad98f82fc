/*
 * Builds two shared random holders once at class load, both from the configured mode, and turns
 * the primary holder's doubles in [0, 1) into bounded ints.
 */
package app.core;

import java.security.SecureRandom;
import java.util.Random;

public abstract class RandomUtil {

  public static final DataHolder primaryRandom;
  public static final DataHolder secondaryRandom;
  public static volatile long seed;

  // Each holder gets its generator according to the configured random mode
  static {
    RandomMode mode = RandomConfig.mode;
    DataHolder primary;
    // The mapped mode picks the generator, and any other mapped value makes class loading fail
    // with IllegalArgumentException.
    switch (RandomModeSwitch.map[mode.ordinal()]) {
      case 1:
        primary = new DataHolder(new PerThreadRandom());
        break;
      case 2:
        primary = new DataHolder(new SecureRandom());
        break;
      default:
        throw new IllegalArgumentException();
    }
    primaryRandom = primary;
    RandomMode secondaryMode = RandomConfig.mode;
    DataHolder secondary;
    switch (RandomModeSwitch.map[secondaryMode.ordinal()]) {
      case 1:
        secondary = new DataHolder(new PerThreadRandom());
        break;
      case 2:
        secondary = new DataHolder(new SecureRandom());
        break;
      default:
        throw new IllegalArgumentException();
    }
    secondaryRandom = secondary;
    seed = 8682522807148012L;
  }

  public static int nextBelow(int max) {
    Random rand = (Random) primaryRandom.value;
    // Truncation gives 0 to max-1, so for max 10 a double of 0.97 yields 9.
    return (int) (rand.nextDouble() * max);
  }

  public static int nextIntInRange(int min, int max) {
    Random rand = (Random) primaryRandom.value;
    // Adding one makes max inclusive: for min 3 and max 5, 0.99 times 3 truncates to 2, giving 5.
    return min + (int) (rand.nextDouble() * ((max - min) + 1));
  }

}
