/*
 * A mutable float rectangle with its origin at x,y and size width,height. It offers overlap,
 * containment and point tests, plus value equality over all four fields.
 */
package app.core;

import java.io.Serializable;

public class FloatRect implements Serializable
{

    private static final long serialVersionUID = 5733252015138115702L;

    /**
     * Shared instance built by the no-argument constructor, so all four of its fields start at 0.
     */
    public static final FloatRect EMPTY = new FloatRect();

    public float x;
    public float y;
    public float width;
    public float height;

    static
    {
        new FloatRect();
    }

    public FloatRect(float x, float y, float width, float height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final boolean intersects(FloatRect other)
    {
        // The comparisons are strict on both axes, so rectangles that only share an edge do not
        // intersect. For example, [0,0,1,1] and [1,0,1,1] give false because 0+1 > 1 fails.
        return x < other.x + other.width //
                && x + width > other.x //
                && y < other.y + other.height //
                && y + height > other.y;
    }

    public final boolean containsPartially(FloatRect other)
    {
        float e1 = other.x;
        float e2 = other.x + other.width;
        float e3 = other.y;
        float e4 = other.y + other.height;

        // Every edge of other must lie strictly inside this rectangle, so this requires full
        // containment with no shared edge. For this [0,0,10,10], other [2,2,3,3] gives true, while
        // [0,2,3,3] gives false because 0 > 0 fails.
        return e1 > x && e1 < x + width && e2 > x && e2 < x + width && //
                e3 > y && e3 < y + height && e4 > y && e4 < y + height;
    }

    public final void set(float x, float y, float width, float height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;

        FloatRect other = (FloatRect) obj;
        // Raw bit patterns are compared, so NaN with identical bits counts as equal and 0.0f
        // differs from -0.0f, consistent with hashCode.
        if (Float.floatToRawIntBits(height) != Float.floatToRawIntBits(other.height))
            return false;
        if (Float.floatToRawIntBits(width) != Float.floatToRawIntBits(other.width))
            return false;
        if (Float.floatToRawIntBits(x) != Float.floatToRawIntBits(other.x))
            return false;
        if (Float.floatToRawIntBits(y) != Float.floatToRawIntBits(other.y))
            return false;

        return true;
    }

    @Override
    public final int hashCode()
    {
        int result = 1;
        result = 31 * result + Float.floatToRawIntBits(height);
        result = 31 * result + Float.floatToRawIntBits(width);
        result = 31 * result + Float.floatToRawIntBits(x);
        result = 31 * result + Float.floatToRawIntBits(y);
        return result;
    }

    public final boolean containsPoint(float x, float y)
    {
        // Unlike intersects, every edge is inclusive here, so the point (10,5) lies in
        // [0,0,10,10].
        return this.x <= x && this.x + width >= x && this.y <= y && this.y + height >= y;
    }

    @Override
    public final String toString()
    {
        return "[" + x + "," + y + "," + width + "," + height + "]";
    }

    public FloatRect(FloatRect other)
    {
        x = other.x;
        y = other.y;
        width = other.width;
        height = other.height;
    }

    public FloatRect()
    {

    }

}
