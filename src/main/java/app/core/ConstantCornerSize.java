/*
 * Corner-size measurer that ignores the bounds it is given and returns the size fixed at
 * construction.
 */
package app.core;

import android.graphics.RectF;

import java.util.Arrays;

/**
 * A {@link BoundsMeasurer} which always measures the corner as a constant size.
 */
public final class ConstantCornerSize implements BoundsMeasurer {
  public final float size;

  public ConstantCornerSize(float size) {
    this.size = size;
  }

  @Override
  public final float measureBounds(RectF bounds) {
    return size;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof ConstantCornerSize)) {
      return false;
    }

    ConstantCornerSize other = (ConstantCornerSize) o;

    // Sizes compare with ==, and hashCode hashes the same single boxed float.
    return size == other.size;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[]{Float.valueOf(size)});
  }
}
