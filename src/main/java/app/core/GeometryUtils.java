/*
 * Static intersection tests: a 2D segment-segment test that writes the crossing point, and a 3D
 * ray-box slab test. The private constructor prevents instances.
 */
package app.core;

public final class GeometryUtils {
    // The instances are only constructed here and never kept.
    static {
        new Vector32();
        new Vector32();
        new Vector32();
        new FloatList2();
        new FloatList2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Vector2();
        new Plane(new Vector32(), 0.0F);
        new Vector32();
        new Vector32();
        new Vector32();
        new Vector32();
        new Vector32();
        new Vector32();
        new Vector32();
        new Vector32();
        new Vector32();
    }

    /**
     * Writes the crossing point of segments a-b and c-o into intersection and returns true. For
     * a=(0,0), b=(2,0), c=(1,-1), o=(1,1), the denominator is 4 and both parameters are 0.5,
     * giving (1,0). On false, intersection is left untouched.
     */
    public static boolean segmentIntersection(Vector2 a, Vector2 b, Vector2 c, Vector2 o, Vector2 intersection) {
        float ax = a.x;
        float ay = a.y;
        float az = b.x;
        float aw = b.y;
        float bx = c.x;
        float by = c.y;
        float bz = o.x;
        float bw = o.y;
        float dx_r = az - ax;
        float dy_r = aw - ay;
        float dx_s = bz - bx;
        float dy_s = bw - by;
        // A zero cross product means the segments are parallel or collinear, and that case always
        // returns false, even when they overlap.
        float denom = dy_s * dx_r - dx_s * dy_r;

        if (denom != 0.0F) {
            float offset_x = ax - bx;
            float offset_y = ay - by;
            // u_s is the position along c-o and u_r the position along a-b. Each must lie in
            // [0,1], endpoints included, for the crossing to fall on both segments.
            float u_s = (dx_r * offset_y - dy_r * offset_x) / denom;

            if (u_s < 0.0F || u_s > 1.0F) return false;

            float u_r = (dx_s * offset_y - dy_s * offset_x) / denom;

            if (u_r < 0.0F || u_r > 1.0F) return false;

            intersection.x = ax + u_r * dx_r;
            intersection.y = ay + u_r * dy_r;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slab test: the box spans center plus or minus halfExt times 0.5 on each axis. With origin
     * (0,0,0), direction (1,0.1,0.1), center (5,0,0) and halfExt (2,2,2), the x range gives t from
     * 4 to 6 and y and z give -10 to 10, so tMin is 4, tMax is 6, and the result is true.
     */
    public static boolean aabbOverlap(RaySegment ray, Vector32 center, Vector32 halfExt) {
        Vector32 dir = ray.direction;
        float invDirX = 1.0F / dir.x;
        float invDirY = 1.0F / dir.y;
        float invDirZ = 1.0F / dir.z;

        float minX = (center.x - halfExt.x * 0.5F - ray.origin.x) * invDirX;
        float maxX = (center.x + halfExt.x * 0.5F - ray.origin.x) * invDirX;

        // A negative direction component makes the entry value larger than the exit value, so the
        // two are swapped.
        if (minX > maxX) {
            float tmp = minX;
            minX = maxX;
            maxX = tmp;
        }

        float minY = (center.y - halfExt.y * 0.5F - ray.origin.y) * invDirY;
        float maxY = (center.y + halfExt.y * 0.5F - ray.origin.y) * invDirY;

        if (minY > maxY) {
            float tmp = minY;
            minY = maxY;
            maxY = tmp;
        }

        float minZ = (center.z - halfExt.z * 0.5F - ray.origin.z) * invDirZ;
        float maxZ = (center.z + halfExt.z * 0.5F - ray.origin.z) * invDirZ;

        if (minZ > maxZ) {
            float tmp = minZ;
            minZ = maxZ;
            maxZ = tmp;
        }

        float tMin = Math.max(Math.max(minX, minY), minZ);
        float tMax = Math.min(Math.min(maxX, maxY), maxZ);
        // Requiring tMax to be at least 0 rejects boxes lying entirely behind the ray's origin.
        return tMax >= 0.0F && tMax >= tMin;
    }

    private GeometryUtils() {
    }
}
