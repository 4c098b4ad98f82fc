package f;

import app.core.ArrayBase;
import app.core.Component;
import app.core.ArrayBaseIterator;
import app.core.Tile;

public final class sB0 extends Component {
    public static final long XU0;
    public final ArrayBase H5;

    static {
        // Registered once at class load, and every instance shares this type.
        XU0 = register("pointLights");
    }

    public sB0() {
        super(XU0);
        H5 = new ArrayBase(1);
    }

    /**
     * The copy starts from a fresh list and adds the other instance's entries to it.
     */
    public sB0(sB0 other) {
        this();
        H5.addAll(other.H5);
    }

    @Override
    public final Component copy() {
        return new sB0(this);
    }

    @Override
    public final int compareTo(Object other) {
        long otherType = ((Component) other).typeId;
        int result = 0;
        // Ordering uses type only, so two instances of the same type compare as 0 whatever their
        // contents.
        if (typeId != otherType) {
            if (typeId >= otherType) {
                result = 1;
            } else {
                result = -1;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int hash = super.hashCode();
        ArrayBaseIterator iterator = H5.iterator();
        while (iterator.hasNext()) {
            Tile light = (Tile) iterator.next();
            // Each entry is folded in with the multiplier 1231, and null entries count as 0. Entry
            // order therefore changes the hash.
            hash = hash * 1231 + (light == null ? 0 : light.hashCode());
        }
        return hash;
    }
}
