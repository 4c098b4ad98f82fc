/*
 * Ray with its own origin and direction vectors. The two-argument constructor copies both inputs
 * and normalizes the direction.
 */
package app.core;

import java.io.Serializable;

public final class RaySegment
implements Serializable {
    private static final long serialVersionUID = -620692054835390878L;
    public final Vector32 origin = new Vector32();
    public final Vector32 direction = new Vector32();

    public RaySegment() {
    }

    public RaySegment(Vector32 origin, Vector32 direction) {
        // The inputs are copied into this ray's own vectors, so later changes to the caller's
        // vectors do not move the ray.
        this.origin.set(origin);
        this.direction.set(direction.x, direction.y, direction.z);
        this.direction.normalize();
    }

    static {
        new Vector32();
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Requires exactly this class, so a subclass instance is never equal.
        if (obj == null || obj.getClass() != RaySegment.class) {
            return false;
        }
        RaySegment cmp = (RaySegment)obj;
        return this.direction.equals(cmp.direction) && this.origin.equals(cmp.origin);
    }

    public int hashCode() {
        int result = 1;
        // Computes 73 * (73 + direction hash) + origin hash, from the same two fields that equals
        // compares.
        int result2 = 73 * result + this.direction.hashCode();
        result = 73 * result2;
        result += this.origin.hashCode();
        return result;
    }

    public String toString() {
        return "ray [" + this.origin + ":" + this.direction + "]";
    }
}
