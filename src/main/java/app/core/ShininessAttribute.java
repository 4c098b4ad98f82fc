/*
 * Material attribute holding one float shininess, ordered and hashed by its registered type id and
 * then its value. The static block registers two type ids by name with Component.
 */
package app.core;

public final class ShininessAttribute extends Component {
    public static final int TYPE_ID;
    public static final long SHININESS_TYPE;
    public static final long ALPHA_TEST_TYPE;
    public float shininess;

    public ShininessAttribute(long nativeType) {
        super(nativeType);
    }

    public ShininessAttribute(long nativeType, float shininess) {
        super(nativeType);
        this.shininess = shininess;
    }

    @Override
    public final Component copy() {
        return new ShininessAttribute(typeId, shininess);
    }

    @Override
    public final int compareTo(Object other) {
        Component o = (Component) other;
        long t1 = typeId;
        long t2 = o.typeId;
        if (t1 != t2) {
            // Different types are ordered by the difference of their ids, narrowed to int.
            return (int) (t1 - t2);
        } else {
            // A matching type id means the other object is a ShininessAttribute. Values that
            // MathUtils.isEqualFloat accepts compare as 0.
            ShininessAttribute o1 = (ShininessAttribute) o;

            float c1 = this.shininess;
            float c2 = o1.shininess;
            if (MathUtils.isEqualFloat(c1, c2)) return 0;
            else if (c1 < c2) return -1;
            else return 1;
        }
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        // Mixes the raw float bits into the base hash with multiplier 977, so 0.0 and -0.0 hash
        // differently.
        result = 977 * result + Float.floatToRawIntBits(this.shininess);
        return result;
    }

    static {
        TYPE_ID = 0;

        SHININESS_TYPE = Component.register("shininess");
        ALPHA_TEST_TYPE = Component.register("alphaTest");
    }
}
