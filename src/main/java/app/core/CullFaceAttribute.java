/*
 * Attribute holding one int face value on top of Component's type id. Instances sort by type id
 * first and then by face, and copies keep both fields.
 */
package app.core;

public final class CullFaceAttribute extends Component
{
    public int face;
    /**
     * Holds what Component.register returns for "cullface", computed once when the class loads.
     */
    public static final long TYPE;
    
    @Override
    public final int compareTo(final Object o) {
        final Component attribute = (Component)o;
        if (this.typeId != attribute.typeId) {
            return (int)(this.typeId - attribute.typeId);
        }
        return this.face - ((CullFaceAttribute)attribute).face;
    }
    
    @Override
    public final Component copy() {
        return new CullFaceAttribute(this.typeId, this.face);
    }
    
    @Override
    public final int hashCode() {
        return super.hashCode() * 983 + this.face;
    }
    
    static {
        TYPE = Component.register("cullface");
    }
    
    public CullFaceAttribute(final long n) {
        super(n);
    }
    
    public CullFaceAttribute(final long n, final int face) {
        super(n);
        this.face = face;
    }
}
