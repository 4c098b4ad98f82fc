/*
 * Component keyed by the type id registered under "spotLights" that holds a list of SpriteStyle
 * lights. The copy constructor and copy() create a new component whose list receives every entry
 * of the source list. compareTo orders components by typeId alone, and hashCode folds each light's
 * hash into the base hash.
 */
package app.core;

public final class SpotLightComponent extends Component {
    public static final long spotLightsId = Component.register("spotLights");
    public final ArrayBase lights = new ArrayBase(1);

    public SpotLightComponent() {
        super(spotLightsId);
    }

    public SpotLightComponent(SpotLightComponent other) {
        this();
        this.lights.addAll(other.lights);
    }

    @Override
    public final Component copy() {
        return new SpotLightComponent(this);
    }

    @Override
    public final int compareTo(Object another) {
        // Lights are ignored here, so any two spot light components compare as 0; a non-Component
        // argument fails the cast.
        long anotherID = ((Component) another).typeId;
        if (this.typeId == anotherID) {
            return 0;
        }
        return this.typeId < anotherID ? -1 : 1;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode();
        ArrayBaseIterator it = this.lights.iterator();
        while (it.hasNext()) {
            SpriteStyle light = (SpriteStyle) it.next();
            // Example: a base hash h with lights a and null gives (h*1237 + a.hashCode())*1237 +
            // 0, so entry order changes the result.
            result = (result * 1237) + (light == null ? 0 : light.hashCode());
        }
        return result;
    }
}
