/*
 * Records one placed part: a MeshPartBuilder region with integer origin and zIndex. It also holds
 * a position, half size and rotation that updateRotation derives from the region's bounds.
 * copyFrom and the copy constructor copy every field, filling this object's own Vector32 instances
 * with set. Equality and hashing look only at region identity, zIndex and origin. So objects that
 * differ in label or computed geometry still compare equal.
 */
package app.core;

public final class PlacedObject {
    /**
     * One BoundingBox shared by every instance; updateRotation resets it before each use so
     * earlier bounds are discarded.
     */
    public static final BoundingBox scratch = new BoundingBox();
    public final Vector32 position;
    public final Vector32 size;
    public float rotation;
    public String label;
    /** The mesh the part draws its vertices from. */
    public MeshPartBuilder region;
    public int originX;
    public int originY;
    public int zIndex;

    public PlacedObject() {
        this.position = new Vector32();
        this.size = new Vector32();
        this.rotation = -1.0f;
    }

    public final void copyFrom(PlacedObject other) {
        this.label = other.label;
        this.region = other.region;
        this.originX = other.originX;
        this.originY = other.originY;
        this.zIndex = other.zIndex;
        this.position.set(other.position);
        this.size.set(other.size);
        this.rotation = other.rotation;
    }

    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o == this) {
            return true;
        } else if (!(o instanceof PlacedObject)) {
            return false;
        } else {
            PlacedObject other = (PlacedObject) o;
            return other == this ? true : other.region == region && other.zIndex == zIndex && other.originX == originX && other.originY == originY;
        }
    }

    public final int hashCode() {
        // identityHashCode matches the == test on region in equals, so equal objects hash alike;
        // with zIndex 1, originX 2 and originY 3 the result is 29791 times the region hash plus
        // 1026, wrapping on int overflow.
        int h = System.identityHashCode(region);
        h = 31 * h + zIndex;
        h = 31 * h + originX;
        h = 31 * h + originY;
        return h;
    }

    // Recomputes position, half size and rotation from the region's bounds.
    public final void updateRotation() {
        MeshPartBuilder source = this.region;
        int x = this.originX;
        int y = this.originY;

        BoundingBox bounds = scratch;
        bounds.reset();
        source.getBounds(bounds, x, y, null);

        bounds.getCenter(this.position);

        Vector32 halfSize = this.size;
        // size holds half the box dimensions, so a box of dim (4, 2, 0) gives (2, 1, 0), and
        // rotation becomes that half-size vector's angle().
        halfSize.set(bounds.dim);
        halfSize.scale(0.5f);

        this.rotation = halfSize.angle();
    }

    public PlacedObject(PlacedObject other) {
        this.position = new Vector32();
        this.size = new Vector32();
        this.rotation = -1.0f;
        this.copyFrom(other);
    }

    public PlacedObject(String label, MeshPartBuilder region, int originX, int originY, int zIndex) {
        this.position = new Vector32();
        this.size = new Vector32();
        this.rotation = -1.0f;
        this.label = label;
        this.region = region;
        this.originX = originX;
        this.originY = originY;
        this.zIndex = zIndex;
        this.position.set(0.0f, 0.0f, 0.0f);
        this.size.set(0.0f, 0.0f, 0.0f);
        this.rotation = -1.0f;
    }
}
