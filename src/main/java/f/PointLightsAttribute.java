/*
 * Component holding a list of Tile entries under the type registered as 'pointLights'. Copies take
 * over the same entries, ordering looks only at type ids, and the hash also covers each entry.
 */
package f;

import app.core.ArrayBase;
import app.core.Component;
import app.core.ArrayBaseIterator;
import app.core.Tile;

public final class PointLightsAttribute extends Component {
    public static final long Type;
    public final ArrayBase lights;

    static {
        Type = register("pointLights");
    }

    public PointLightsAttribute() {
        super(Type);
        lights = new ArrayBase(1);
    }

    public PointLightsAttribute(PointLightsAttribute other) {
        this();
        lights.addAll(other.lights);
    }

    @Override
    public final Component copy() {
        return new PointLightsAttribute(this);
    }

    @Override
    public final int compareTo(Object other) {
        long otherType = ((Component) other).typeId;
        int result = 0;
        // The lights play no part here, so two attributes of the same type compare as 0 even when
        // their lists differ.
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
        ArrayBaseIterator iterator = lights.iterator();
        while (iterator.hasNext()) {
            Tile light = (Tile) iterator.next();
            // Null entries add 0; e.g. a base hash of 7 and one entry hashing to 2 gives 7 * 1231
            // + 2 = 8619.
            hash = hash * 1231 + (light == null ? 0 : light.hashCode());
        }
        return hash;
    }
}
