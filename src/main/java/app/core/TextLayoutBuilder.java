/*
 * Collects StaticLayout settings in public fields and turns them into a layout in build. From
 * platform 23 on, build uses StaticLayout.Builder through TextLayoutCompat. Below that, it calls
 * the full StaticLayout constructor by reflection and caches it in static fields shared by every
 * instance. Failures on the reflection path are wrapped in StaticLayoutException.
 */
package app.core;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

public final class TextLayoutBuilder {
  public static Constructor layoutConstructor;
  public static boolean constructorCached;
  public static TextDirectionHeuristic defaultHeuristic;
  public static final int isApi23;

  static {
    // Holds 1 from platform 23 on and 0 otherwise; the constructor uses it as the default
    // breakStrategy.
    isApi23 = Build.VERSION.SDK_INT >= 23 ? 1 : 0;
  }

  public TextUtils.TruncateAt ellipsize;
  public Layout.Alignment alignment;
  public boolean rtl;
  public int end;
  public int maxLines;
  public float spacingMult;
  public float spacingAdd;
  public int breakStrategy;
  public boolean includePad;
  public CharSequence text;
  public final TextPaint paint;
  public final int width;

  /**
   * end starts at the full text length, and maxLines starts at Integer.MAX_VALUE, so there is no
   * line limit.
   */
  public TextLayoutBuilder(CharSequence text, TextPaint paint, int width) {
    this.text = text;
    this.paint = paint;
    this.width = width;
    this.end = text.length();
    this.alignment = Layout.Alignment.ALIGN_NORMAL;
    this.maxLines = Integer.MAX_VALUE;
    this.spacingAdd = 0.0f;
    this.spacingMult = 1.0f;
    this.breakStrategy = isApi23;
    this.includePad = true;
    this.ellipsize = null;
  }

  public final StaticLayout build() throws StaticLayoutException {
    if (this.text == null) {
      this.text = "";
    }

    int layoutWidth = Math.max(0, this.width);
    CharSequence source = this.text;
    // Single-line text is shortened to the width first. Only the local source changes, so the text
    // field keeps its full value.
    if (this.maxLines == 1) {
      source = TextUtils.ellipsize(source, this.paint, layoutWidth, this.ellipsize);
    }
    // end is clamped to the possibly shorter text: a 20-char text ellipsized to 12 chars gives end
    // 12, and the field stays reduced for later builds.
    this.end = Math.min(source.length(), this.end);
    if (Build.VERSION.SDK_INT >= 23) {
      // For right-to-left single-line text the alignment field itself is switched to
      // ALIGN_OPPOSITE, and the change persists across builds.
      if (this.rtl && this.maxLines == 1) {
        this.alignment = Layout.Alignment.ALIGN_OPPOSITE;
      }

      StaticLayout.Builder builder = TextLayoutCompat.obtainStaticLayoutBuilder(source, this.end, this.paint, layoutWidth);
      TextLayoutCompat.applyAlignment(builder, this.alignment);
      TextLayoutCompat.applyIncludePad(builder, this.includePad);
      TextLayoutCompat.applyTextDirection(builder, this.rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR);
      if (this.ellipsize != null) {
        TextLayoutCompat.applyEllipsize(builder, this.ellipsize);
      }
      TextLayoutCompat.applyMaxLines(builder, this.maxLines);
      // Spacing is applied only when it differs from the defaults 0 and 1.
      if (this.spacingAdd != 0.0F || this.spacingMult != 1.0F) {
        TextLayoutCompat.applyLineSpacing(builder, this.spacingAdd, this.spacingMult);
      }
      // breakStrategy is passed as the hyphenation frequency, and only for layouts allowed more
      // than one line.
      if (this.maxLines > 1) {
        TextLayoutCompat.applyHyphenationFrequency(builder, this.breakStrategy);
      }
      return builder.build();
    } else {
      // Older platforms: the full StaticLayout constructor is hidden, so it is reached by reflection.
      if (!constructorCached) {
        try {
          TextDirectionHeuristic heuristic;
          if (this.rtl && Build.VERSION.SDK_INT >= 23) {
            heuristic = TextDirectionHeuristics.RTL;
          } else {
            heuristic = TextDirectionHeuristics.LTR;
          }

          // The heuristic is stored along with the constructor on first use, so later builds reuse
          // it whatever their own rtl is.
          defaultHeuristic = heuristic;
          Class layoutClass = StaticLayout.class;
          Class[] paramTypes = new Class[]{CharSequence.class, int.class, int.class, TextPaint.class, int.class, Layout.Alignment.class, TextDirectionHeuristic.class, float.class, float.class, boolean.class, TextUtils.TruncateAt.class, int.class, int.class};
          layoutConstructor = layoutClass.getDeclaredConstructor(paramTypes);
          layoutConstructor.setAccessible(true);
          constructorCached = true;
        } catch (Exception e) {
          throw new StaticLayoutException(e);
        }
      }

      try {
        Constructor constructor = layoutConstructor;
        // This path passes fixed spacing of 1.0 and 0.0, no ellipsize, and an ellipsized width
        // equal to layoutWidth. spacingMult and spacingAdd therefore have no effect here, and
        // ellipsize reaches this path only through the single-line shortening above.
        Object[] args = new Object[]{source, 0, this.end, this.paint, layoutWidth, this.alignment, defaultHeuristic, 1.0f, 0.0F, this.includePad, null, layoutWidth, this.maxLines};
        return (StaticLayout) constructor.newInstance(args);
      } catch (Exception e) {
        throw new StaticLayoutException(e);
      }
    }
  }
}
