/*
 * Converts between HSL triples and packed 0xRRGGBB ints. Hue runs 0–360, and saturation and
 * lightness run 0–100. `indexOf` turns a triple into a color, and `getValues` does the reverse.
 * `getScale`, `getFloatValue` and `getLabel` give each slot's range, default and one-letter label.
 */
package app.core;

public final class HslColorSpace extends FragmentTransitionBase {
  public HslColorSpace() {
    super("HSL", new String[]{"Hue", "Saturation", "Lightness"});
  }

  /**
   * `hue` is a position on a 0–6 scale. Below 1, and from 3 up to 4, the value comes from
   * `ConversionUtils.scaleAndOffset`. From 1 up to 3 it returns `high`, and from 4 upward it
   * returns `low`.
   */
  public static float hueToChannel(float high, float low, float hue) {
    if (hue < 1.0f)
      return ConversionUtils.scaleAndOffset(high, low, hue, low);
    if (hue < 3.0f)
      return high;
    if (hue < 4.0f)
      return ConversionUtils.scaleAndOffset(4.0f, hue, high - low, low);
    return low;
  }

  @Override
  public final int indexOf(float[] values) {
    float hue = values[0] / 360.0f;
    float sat = values[1] / 100.0f;
    float light = values[2] / 100.0f;

    float red = light;
    float green = light;
    float blue = light;

    if (sat > 0.0f) {
      // The upper channel bound is l·(1+s) when l ≤ 0.5 and l+s−l·s above that. For example, l=0.5
      // and s=1 give a bound of 1 and a lower bound of 0.
      float maxS = sat * (light > 0.5f ? 1.0f - light : light) + light;
      float minS = light * 2.0f - maxS;

      // Hue scaled to the 0..6 sector range; a full turn wraps to 0.
      float redPos = hue < 1.0f ? 6.0f * hue : 0.0f;

      // Red reads two sectors ahead and blue four ahead, wrapping past 6. At hue 0, red sits at
      // position 2 and gets 255, while blue sits at 4 and gets 0.
      red = hueToChannel(maxS, minS, redPos < 4.0f ? redPos + 2.0f : redPos - 4.0f);
      green = hueToChannel(maxS, minS, redPos);
      blue = hueToChannel(maxS, minS, redPos < 2.0f ? redPos + 4.0f : redPos - 2.0f);
    }

    // Each channel is truncated, clamped to 0–255 and shifted into its byte. No alpha bits are
    // set.
    int r = (int) (Math.max(0, Math.min(255, (int) (255 * red))) << 16);
    int g = (int) (Math.max(0, Math.min(255, (int) (255 * green))) << 8);
    int b = (int) (Math.max(0, Math.min(255, (int) (255 * blue))));
    return r | g | b;
  }

  @Override
  public final float[] getValues(int color) {
    // The masks drop any alpha byte.
    float red = ((color >> 16) & 0xFF) / 255.0f;
    float green = ((color >> 8) & 0xFF) / 255.0f;
    float blue = ((color >> 0) & 0xFF) / 255.0f;

    float max = Math.max(red, green);
    float min = Math.min(red, green);
    max = Math.max(max, blue);
    min = Math.min(min, blue);

    float hue = 0.0f;
    float saturation = 0.0f;
    float sum = max + min;
    float chroma = (max - min);

    // A gray color has max equal to min, so hue and saturation stay 0.
    if (max > min) {
      saturation = chroma / ((sum > 1.0f) ? (2.0f - sum) : sum);
      // When red is the maximum and green < blue, adding 6 keeps the hue non-negative. For
      // 0xFF0000 the result is hue 0, saturation 100 and lightness 50.
      hue = ((max == red) ? ((green - blue) / chroma + (green < blue ? 6.0f : 0.0f)) :
          ((max == green) ? ((blue - red) / chroma + 2.0f) :
              ((red - green) / chroma + 4.0f))) / 6.0f;
    }

    float[] result = new float[3];
    result[0] = hue * 360.0f;
    result[1] = saturation * 100.0f;
    result[2] = sum * 50.0f;
    return result;
  }

  @Override
  public final float getScale(int slot) {
    return slot == 0 ? 360.0f : 100.0f;
  }

  @Override
  public final float getFloatValue(int slot) {
    return slot == 0 ? 0.0f : 50.0f;
  }

  @Override
  public final String getLabel(int slot) {
    // A slot above 2 makes `substring` throw StringIndexOutOfBoundsException.
    return "HSL".substring(slot, slot + 1);
  }
}
