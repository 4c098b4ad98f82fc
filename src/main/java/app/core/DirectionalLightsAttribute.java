/*
 * A component holding a list of TintedPoint lights under the type id registered as
 * "directionalLights". copy builds a new instance that holds the same entries.
 */
package app.core;

public final class DirectionalLightsAttribute
        extends Component {

    public static final long DIRECTIONAL_LIGHTS_ID = Component.register("directionalLights");
    public final ArrayBase<TintedPoint> lights;

    public DirectionalLightsAttribute() {
        super(DIRECTIONAL_LIGHTS_ID);
        this.lights = new ArrayBase<>(1);
    }

    public DirectionalLightsAttribute(DirectionalLightsAttribute copyFrom) {
        this();
        this.lights.addAll(copyFrom.lights);
    }

    @Override
    public Component copy() {
        return new DirectionalLightsAttribute(this);
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        for (ArrayBaseIterator iterator = this.lights.iterator(); iterator.hasNext();) {
            TintedPoint light = (TintedPoint) iterator.next();
            // Each light multiplies the running hash by 1229 before adding, so order matters, and
            // null entries add 0.
            hash = hash * 1229 + (light == null ? 0 : light.hashCode());
        }

        return hash;
    }

    @Override
    public int compareTo(Object otherObj) {
        long otherId = ((Component) otherObj).typeId;
        long id = this.typeId;
        // Ordering uses only typeId, so two instances with different lights compare as 0.
        return id != otherId ? (id < otherId ? -1 : 1) : 0;
    }
}
