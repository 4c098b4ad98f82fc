/*
 * Describes the layout of a vertex as an ordered, non-empty list of attributes. The constructor
 * assigns each attribute its byte position and totals the stride, while the mask and slot counts
 * are computed lazily and cached. Layouts compare first by attribute count, then by the ORed mask,
 * then field by field, and equality checks each attribute pair in order.
 */
package app.core;

import java.util.Iterator;

public final class VertexLayout implements Iterable, Comparable {
    public final VertexAttribute attributes[];
    public final int stride;

    /**
     * All three caches use -1 to mean not yet computed and are filled on the first call to their
     * getters.
     */
    public long attributeMask = -1;
    public int slotCount64 = -1;
    public int slotCount16 = -1;

    public ReadonlyIterable cachedIterable;

    public VertexLayout(VertexAttribute... attributes) {
        if (attributes.length == 0) {
            throw new IllegalArgumentException("attributes must be >= 1");
        }
        // Only the array is copied; the attribute objects are shared with the caller, so the
        // location assigned below is also written into the caller's attributes.
        VertexAttribute[] attribs = new VertexAttribute[attributes.length];
        for (int i = 0; i < attributes.length; i++) {
            attribs[i] = attributes[i];
        }
        this.attributes = attribs;
        int stride = 0;
        for (int i = 0; i < this.attributes.length; i++) {
            VertexAttribute attribute = this.attributes[i];
            // Each attribute's location is the running byte total before its own size is added.
            attribute.location = stride;
            // The size is the attribute's offset field multiplied by 1, 2 or 4 according to the
            // code in its stride field, and unknown codes add nothing; for example, an offset of 3
            // with code 5126 adds 12 bytes.
            int size = attribute.offset;
            switch (attribute.stride) {
                case 5121:
                case 5120:
                    break;
                case 5123:
                case 5122:
                    size *= 2;
                    break;
                case 5125:
                case 5124:
                case 5126:
                    size *= 4;
                    break;
                case 5132:
                    size *= 4;
                    break;
                default:
                    size = 0;
            }
            stride += size;
        }
        this.stride = stride;
    }

    /**
     * Returns the first attribute whose components value equals id, or null if none does.
     */
    public VertexAttribute findAttribute(int id) {
        VertexAttribute[] attrs = attributes;
        for (VertexAttribute attr : attrs) {
            if (attr.components == id) {
                return attr;
            }
        }
        return null;
    }

    @Override
    public int compareTo(Object other) {
        VertexLayout other1 = (VertexLayout) other;
        VertexAttribute[] attrs1 = attributes;
        if (attrs1.length != other1.attributes.length) {
            return attrs1.length - other1.attributes.length;
        }
        long mask1 = getAttributeMask();
        long mask2 = other1.getAttributeMask();
        if (mask1 != mask2) {
            return mask1 < mask2 ? -1 : 1;
        }
        VertexAttribute[] attrs2 = other1.attributes;
        // Attributes are compared from last to first, and the first differing field decides; a
        // normalized attribute sorts after an unnormalized one.
        for (int i = attrs1.length - 1; i >= 0; i--) {
            VertexAttribute attr1 = attrs1[i];
            VertexAttribute attr2 = attrs2[i];
            if (attr1.components != attr2.components) {
                return attr1.components - attr2.components;
            }
            if (attr1.flags != attr2.flags) {
                return attr1.flags - attr2.flags;
            }
            if (attr1.offset != attr2.offset) {
                return attr1.offset - attr2.offset;
            }
            if (attr1.normalized != attr2.normalized) {
                return attr1.normalized ? 1 : -1;
            }
            if (attr1.stride != attr2.stride) {
                return attr1.stride - attr2.stride;
            }
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof VertexLayout)) {
            return false;
        }
        VertexLayout other = (VertexLayout) obj;
        VertexAttribute[] attrs1 = attributes;
        if (attrs1.length != other.attributes.length) {
            return false;
        }
        for (int i = 0; i < attrs1.length; i++) {
            if (!attrs1[i].sameAs(other.attributes[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is seeded with the attribute count, and each attribute's hash is folded in with
        // multiplier 61 in a long; the high 32 bits are then XORed into the low ones before
        // truncation.
        long result = attributes.length * 61;
        for (int i = 0; i < attributes.length; i++) {
            result = result * 61 + attributes[i].hashCode();
        }
        return (int) (result ^ (result >> 32));
    }

    @Override
    public Iterator iterator() {
        // The read-only wrapper is created on first use and reused by later calls.
        if (cachedIterable == null) {
            cachedIterable = new ReadonlyIterable(attributes);
        }
        return cachedIterable.iterator();
    }

    public long getAttributeMask() {
        if (attributeMask == -1) {
            long value = 0;
            for (int i = 0; i < attributes.length; i++) {
                // Components values are ORed, so the order of the attributes does not change the
                // mask.
                value |= attributes[i].components;
            }
            attributeMask = value;
        }
        return attributeMask;
    }

    public int getSlotCount64() {
        // The result is one more than the highest flags value among attributes whose components
        // equal 64, or 0 if there are none; flags 0 and 2 give 3.
        if (slotCount64 < 0) {
            slotCount64 = 0;
            for (int i = 0; i < attributes.length; i++) {
                VertexAttribute attr = attributes[i];
                if (attr.components == 64) {
                    slotCount64 = Math.max(slotCount64, attr.flags + 1);
                }
            }
        }
        return slotCount64;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < attributes.length; i++) {
            sb.append("(");
            sb.append(attributes[i].name);
            sb.append(", ");
            sb.append(attributes[i].components);
            sb.append(", ");
            sb.append(attributes[i].offset);
            sb.append(", ");
            sb.append(attributes[i].location);
            sb.append(")");
            sb.append("\n");
        }
        sb.append("]");
        return sb.toString();
    }

    public int getSlotCount16() {
        // Follows the same rule as getSlotCount64, but for components equal to 16.
        if (slotCount16 < 0) {
            slotCount16 = 0;
            for (int i = 0; i < attributes.length; i++) {
                VertexAttribute attr = attributes[i];
                if (attr.components == 16) {
                    slotCount16 = Math.max(slotCount16, attr.flags + 1);
                }
            }
        }
        return slotCount16;
    }
}
