/*
 * Static numeric helpers: clamping, power-of-two tests, tolerance comparisons, a fast floor, and a
 * polynomial arctangent with an atan2 built on it. Random values come from one shared generator.
 * Angle lookups read SineTable with indices masked to 0..16383.
 */
package app.core;

public final class MathUtils {
   public static final InterpolatorType RANDOM = new InterpolatorType();

   public static int clampInt(int value, int min, int max) {
      if(value < min) {
         value = min;
      } else if(value > max) {
         value = max;
      }

      return value;
   }

   public static float clampFloat(float value, float min, float max) {
      if(value < min) {
         value = min;
      } else if(value > max) {
         value = max;
      }

      return value;
   }

   /**
    * Zero is excluded explicitly because 0 & -1 is 0. A power of two has one set bit, which value
    * & (value - 1) clears: 8 & 7 = 0, but 6 & 5 = 4.
    */
   public static boolean isPowerOfTwo(int value) {
      boolean result;
      if(value != 0 && (value & value - 1) == 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Rounds up to a power of two and keeps exact powers: 5 gives bits 4 (100), spread to 111 = 7,
    * result 8, while 8 gives 7 and also returns 8. Zero returns early because -1 would spread to
    * -1 and return 0.
    */
   public static int nextPowerOfTwo(int value) {
      if(value == 0) {
         return 1;
      }

      // Spread the highest set bit of (value - 1) into all lower bits
      int bits = value - 1;
      bits |= bits >> 1;
      bits |= bits >> 2;
      bits |= bits >> 4;
      bits |= bits >> 8;
      bits |= bits >> 16;
      return bits + 1;
   }

   /**
    * Uses an absolute tolerance of 1e-6 whatever the magnitude of the inputs.
    */
   public static boolean isEqualFloat(float first, float second) {
      boolean result;
      if(Math.abs(first - second) <= 1.0E-6F) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static boolean isZero(float value) {
      boolean result;
      if(Math.abs(value) <= 1.0E-6F) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Adding 16384 makes inputs above -16384 positive, so the truncating cast floors. For example,
    * -2.5 becomes 16381.5, truncates to 16381, and minus 16384 gives -3.
    */
   public static int floorToInt(float value) {
      return (int)(16384.0D + (double)value) - 16384;
   }

   /**
    * Uses atan(a) = pi/4 + atan((a - 1)/(a + 1)) with a = |value|, so t stays in [-1, 1). The odd
    * polynomial in t, up to t^11 through t2 * t9, stands in for atan(t), and signum restores the
    * sign.
    */
   public static float atanApprox(double value) {
      double abs = Math.abs(value);
      double t = (abs - 1.0D) / (abs + 1.0D);
      double t2 = t * t;
      double t3 = t * t2;
      double t5 = t3 * t2;
      double t7 = t5 * t2;
      double t9 = t7 * t2;
      return (float)((t9 * 0.05265332D + (t5 * 0.19354346D + (t * 0.99997726D - t3 * 0.33262347D) - t7 * 0.11643287D) - t2 * t9 * 0.0117212D + 0.7853981633974483D) * Math.signum(value));
   }

   public static float atan2(float y, float x) {
      // A NaN ratio (0/0 or both infinite) becomes 1 when y equals x and -1 otherwise. An infinite
      // ratio makes ratio - ratio NaN, so x is zeroed and the result goes to the vertical plus or
      // minus pi/2 branches.
      float ratio = y / x;
      if(ratio != ratio) {
         if(y == x) {
            ratio = 1.0F;
         } else {
            ratio = -1.0F;
         }
      } else {
         float delta = ratio - ratio;
         if(delta != delta) {
            x = 0.0F;
         }
      }

      if(x > 0.0F) {
         return atanApprox(ratio);
      }

      // In the left half-plane the principal value is shifted by pi toward the sign of y.
      if(x < 0.0F) {
         double value = ratio;
         if(y >= 0.0F) {
            return atanApprox(value) + 3.1415927F;
         }

         return atanApprox(value) - 3.1415927F;
      }

      if(y > 0.0F) {
         return x + 1.5707964F;
      }

      if(y < 0.0F) {
         return x - 1.5707964F;
      }

      // Reached when both inputs are zero, including 0/0, because x is still 0; x + y gives zero.
      return x + y;
   }

   public static int randomInt(int max) {
      return (int)RANDOM.nextLong((long)(max + 1));
   }

   public static float randomScaled(float scale) {
      return RANDOM.nextFloat() * scale;
   }

   public static float lerpRandom(float start, float end) {
      return ConversionUtils.scaleAndOffset(end, start, RANDOM.nextFloat(), start);
   }

   /**
    * 45.511112 is about 16384 / 360, so a full turn in degrees spans the masked range. The added
    * 90 degrees reads 4096 entries ahead of sinTableFast.
    */
   public static float sinLookup(float degrees) {
      return SineTable.sineTable[(int)((90.0F + degrees) * 45.511112F) & 16383];
   }

   /**
    * 2607.5945 is about 16384 / (2 * pi), the radian counterpart of the degree scale; the added
    * pi/2 again shifts the index by 4096 entries.
    */
   public static float cosLookup(float radians) {
      return SineTable.sineTable[(int)((1.5707964F + radians) * 2607.5945F) & 16383];
   }

   /**
    * The cast truncates toward zero and & 16383 wraps negatives by two's complement, so any angle
    * gives a valid index: -1 radian gives -2607, which masks to 13777.
    */
   public static float sinTable(float radians) {
      return SineTable.sineTable[(int)(radians * 2607.5945F) & 16383];
   }

   public static float sinTableFast(float degrees) {
      return SineTable.sineTable[(int)(degrees * 45.511112F) & 16383];
   }

   private MathUtils() {
   }
}
