package app.core;

public final class FloatBits {
  /**
   * For example, 0x3F800000 (1.0f) becomes 0x3E800000 (0.25f).
   */
  public static float bitsToFloat(int bits) {
    // Clears bit 24, which lies in the exponent field.
    return Float.intBitsToFloat(bits & 0xfeffffff);
  }
}
