/*
 * Describes one vertex attribute by component count, offset, stride, normalized flag, name and
 * flags, plus a mutable location. Equality compares those six fields and ignores location. The
 * hash mixes shift (derived from components), the low byte of flags, offset and name, and equal
 * attributes share all of these.
 */
package app.core;

public final class VertexAttribute {
   public int location;
   public final int components;
   public final int offset;
   public final int stride;
   public final boolean normalized;
   public final String name;
   public final int flags;
   public final int shift;

   public VertexAttribute(int components, int offset, String name) {
      this(components, offset, (String)name, 0);
   }

   public VertexAttribute(int components, int offset, String name, int flags) {
      // With four components the stride is 5121 and normalized is true; any other count gets 5126
      // and false.
      this(components, offset, components == 4 ? 5121 : 5126, components == 4, name, flags);
   }

   public VertexAttribute(int components, int offset, int stride, boolean normalized, String name) {
      this(components, offset, stride, normalized, name, 0);
   }

   public VertexAttribute(int components, int offset, int stride, boolean normalized, String name, int flags) {
      super();
      this.components = components;
      this.offset = offset;
      this.stride = stride;
      this.normalized = normalized;
      this.name = name;
      this.flags = flags;
      // shift counts the trailing zero bits of components: 4 gives 2, 2 gives 1, and 3 gives 0.
      this.shift = Integer.numberOfTrailingZeros(components);
   }

   public final boolean sameAs(VertexAttribute other) {
      // A null argument gives false; location is not compared, so attributes bound to different
      // locations can still be equal.
      return other == null ? false : this.components == other.components && this.offset == other.offset && this.stride == other.stride && this.normalized == other.normalized && this.name.equals(other.name) && this.flags == other.flags;
   }

   @Override
   public final boolean equals(Object obj) {
      return !(obj instanceof VertexAttribute) ? false : this.sameAs((VertexAttribute)obj);
   }

   @Override
   public final int hashCode() {
      int hash = (this.shift << 8) + (this.flags & 255);
      hash = hash * 541 + this.offset;
      hash = hash * 541 + this.name.hashCode();
      return hash;
   }
}
