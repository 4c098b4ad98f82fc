/*
 * A mutable rectangle of four floats with value equality, a hash over the same fields and a
 * bracketed text form. Its constructors fill it from four edges, two corner vectors, a corner plus
 * two sizes, another rectangle or a circle.
 */
package app.core;

import java.io.Serializable;

public final class FloatRect2 implements Serializable {

  private static final long serialVersionUID = 7381533206532032099L;

  public float left;

  public float top;

  public float right;

  public float bottom;

  public FloatRect2(float left, float top, float right, float bottom) {
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj==this) {
      return true;
    }
    if (obj==null || obj.getClass()!=FloatRect2.class) {
      return false;
    }
    FloatRect2 same = (FloatRect2)obj;
    // Comparing floats with == makes NaN fields unequal even to themselves, while 0.0 and -0.0
    // count as equal.
    return left==same.left && top==same.top && right==same.right && bottom==same.bottom;
  }

  @Override
  public final int hashCode() {
    int hash = 1;
    // Adding 0.0f turns -0.0 into 0.0 before the raw bits are taken, so rectangles that equals
    // matches through signed zeros also hash alike.
    hash = 53*hash + Float.floatToRawIntBits(bottom + 0.0f);
    hash = 53*hash + Float.floatToRawIntBits(right + 0.0f);
    hash = 53*hash + Float.floatToRawIntBits(left + 0.0f);
    hash = 53*hash + Float.floatToRawIntBits(top + 0.0f);
    return hash;
  }

  @Override
  public final String toString() {
    return "[" + left + "," + top + "," + right + "," + bottom + "]";
  }

  public FloatRect2(Vector2 topLeft, Vector2 bottomRight) {
    this.left = topLeft.x;
    this.top = topLeft.y;
    this.right = bottomRight.x;
    this.bottom = bottomRight.y;
  }

  public FloatRect2(FloatRect2 source) {
    this.left = source.left;
    this.top = source.top;
    this.right = source.right;
    this.bottom = source.bottom;
  }

  public FloatRect2() {
  }

  public FloatRect2(Vector2 topLeft, float width, float height) {
    this.left = topLeft.x;
    this.top = topLeft.y;
    // Width and height go straight into right and bottom, so after this constructor those fields
    // hold sizes rather than edges.
    this.right = width;
    this.bottom = height;
  }

  public FloatRect2(Circle source) {
    // The circle's center fills left and top, and its diameter fills both right and bottom; a
    // radius of 3 gives 6 and 6.
    this.left = source.centerX;
    this.top = source.centerY;
    this.right = source.radius * 2;
    this.bottom = source.radius * 2;
  }
}
