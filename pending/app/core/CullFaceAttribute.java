package app.core;

public final class CullFaceAttribute extends Attribute
{
    public int face;
    public static final long TYPE;
    
    @Override
    public final int compareTo(final Object o) {
        final Attribute attribute = (Attribute)o;
        // Equal type ids are taken to mean the other object is a CullFaceAttribute as well, or the
        // cast below throws ClassCastException.
        if (this.typeId != attribute.typeId) {
            return (int)(this.typeId - attribute.typeId);
        }
        return this.face - ((CullFaceAttribute)attribute).face;
    }
    
    @Override
    public final Attribute copy() {
        return new CullFaceAttribute(this.typeId, this.face);
    }
    
    @Override
    public final int hashCode() {
        // Mixes face into the base hash so that attributes differing only in face hash apart.
        return super.hashCode() * 983 + this.face;
    }
    
    static {
        TYPE = Attribute.hashType("cullface");
    }
    
    public CullFaceAttribute(final long n) {
        super(n);
    }
    
    public CullFaceAttribute(final long n, final int face) {
        super(n);
        this.face = face;
    }
}
