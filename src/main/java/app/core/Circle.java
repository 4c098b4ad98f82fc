/*
 * Mutable, serializable circle given by a center and a radius, with exact-value equality, a hash
 * that agrees with it and an inclusive point test. Besides the field constructor, a circle can be
 * copied from another one, built from a center vector and a radius, or built from a center and a
 * point on its edge.
 */
package app.core;

import java.io.Serializable;

public final class Circle implements Serializable {
    public float centerX;
    public float centerY;
    public float radius;

    public Circle(float centerX, float centerY, float radius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (other == null || other.getClass() != Circle.class) return false;
        Circle c = (Circle) other;
        return this.centerX == c.centerX && this.centerY == c.centerY && this.radius == c.radius;
    }

    @Override
    public int hashCode() {
        // Adding 0.0f turns -0.0 into 0.0, so values that equals treats as equal hash alike.
        int result = Float.floatToRawIntBits(this.radius + 0.0f);
        result = (result + 41) * 41;
        result = (result + Float.floatToRawIntBits(this.centerX + 0.0f)) * 41;
        result = result + Float.floatToRawIntBits(this.centerY + 0.0f);
        return result;
    }

    @Override
    public String toString() {
        return this.centerX + "," + this.centerY + "," + this.radius;
    }

    /**
     * Compares squared distance with squared radius, so no square root is needed. The edge counts
     * as inside: center (0,0) with radius 5 contains (3,4), since 9 + 16 equals 25.
     */
    public final boolean contains(float px, float py) {
        float dx = this.centerX - px;
        float dy = this.centerY - py;
        return (dx * dx) + (dy * dy) <= this.radius * this.radius;
    }

    public Circle(Circle other) {
        this.centerX = other.centerX;
        this.centerY = other.centerY;
        this.radius = other.radius;
    }

    public Circle(Vector2 center, float radius) {
        this.centerX = center.x;
        this.centerY = center.y;
        this.radius = radius;
    }

    public Circle(Vector2 center, Vector2 edge) {
        this.centerX = center.x;
        this.centerY = center.y;
        float dx = this.centerX - edge.x;
        float dy = this.centerY - edge.y;
        // The radius is the distance between the two points, so center (0,0) and edge (3,4) give
        // 5.
        this.radius = (float) Math.sqrt((dx * dx) + (dy * dy));
    }

    public Circle() {
    }
}
