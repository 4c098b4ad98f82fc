/*
 * Gives each colour role its own type id from Component.register and pairs it with a mutable
 * Color. The constructors copy any given colour into that object, so copy, hashCode and compareTo
 * all work from the attribute's own colour and type id.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;

/**
 * A colour attribute of a material or an environment (diffuse, ambient and sun light, fog,
 * emissive glow, tints and highlights); its type id says which.
 */
public class AmbientAttribute extends Component {
    public static final long TYPE = Component.register("fogColor");
    /**
     * KEY is the same id as TYPE, so either name picks out the fog colour attribute.
     */
    public static final long KEY = TYPE;
    public static final long AMBIENT_TYPE = Component.register("diffuseColor");
    public static final long COLOR = AMBIENT_TYPE;
    public static final long AMBIENT_B = Component.register("specularColor");
    public static final long AMBIENT_C = Component.register("ambientColor");
    public static final long AMBIENT_D = Component.register("emissiveColor");
    public static final long EMISSIVE = AMBIENT_D;
    public static final long TYPE_AMBIENT = Component.register("ambientLightColor");
    public static final long AMBIENT_LIGHT_ID = TYPE_AMBIENT;
    public static final long TYPE_SUN = Component.register("sunLightColor");
    public static final long HALO = Component.register("haloColor");
    public static final long GLOW = Component.register("glowColor");
    public static final long MIRROR_TINT = Component.register("mirrorTint");
    public static final long BASE_TINT = Component.register("baseTint");
    public static final long HIGHLIGHT_KEY = Component.register("highlightColor");
    public static final long ALPHA_TEST = Component.register("alphaTest");
    public static final long DEPTH_TEST = Component.register("depthStencil");
    public static final long CULL_FACE = Component.register("cullface");

    /**
     * Final and owned by this attribute; the constructors fill it with Color.set, which copies the
     * values, so the caller's Color is never kept.
     */
    public final Color color = new Color();

    public AmbientAttribute(long type) {
        super(type);
    }

    public AmbientAttribute(long type, Color color) {
        this(type);
        // With a null colour the attribute keeps libGDX's default Color, all four channels 0.
        if (color != null) {
            this.color.set(color);
        }
    }

    public AmbientAttribute(long type, float r, float g, float b, float a) {
        this(type);
        this.color.set(r, g, b, a);
    }

    /** A diffuse colour attribute. */
    public static AmbientAttribute createDiffuse(Color color) {
        return new AmbientAttribute(AMBIENT_TYPE, color);
    }

    public static AmbientAttribute ofColor(Color color) {
        return createDiffuse(color);
    }

    @Override
    public Component copy() {
        // The new attribute copies this colour into its own Color, so changing one attribute's
        // colour does not change the other's.
        return new AmbientAttribute(this.typeId, this.color);
    }

    @Override
    public int hashCode() {
        // Two attributes of the same type hash apart when their packed colours differ.
        return 953 * super.hashCode() + this.color.toIntBits();
    }

    @Override
    public int compareTo(Object o) {
        Component other = (Component) o;
        if (this.typeId != other.typeId) {
            // Attributes of different types sort by type id first.
            return (int) (this.typeId - other.typeId);
        }
        // With equal type ids the other attribute is taken to be an AmbientAttribute. Packed
        // colours compare in reverse: if this one packs to 5 and the other to 9, the result is 4,
        // so this one sorts after.
        return ((AmbientAttribute) other).color.toIntBits() - this.color.toIntBits();
    }
}
