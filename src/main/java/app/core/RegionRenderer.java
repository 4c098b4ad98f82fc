package app.core;

/**
 * The texture attribute of a material: the texture and how it is sampled (binding), and the part
 * of it the material shows as a start and span in u and v.
 */
public class RegionRenderer extends Component {
    public static final long DEFAULT_SHADER = Component.register("diffuseTexture");
    /** The other texture kinds a material can carry, each sampled by the shader setter of its name. */
    public static final long SPECULAR_TEXTURE = Component.register("specularTexture");
    public static final long BUMP_TEXTURE = Component.register("bumpTexture");
    public static final long NORMAL_TEXTURE = Component.register("normalTexture");
    public static final long AMBIENT_TEXTURE = Component.register("ambientTexture");
    public static final long EMISSIVE_TEXTURE = Component.register("emissiveTexture");
    public static final long REFLECTION_TEXTURE = Component.register("reflectionTexture");

    public final RenderKey binding = new RenderKey();
    public float uStart;
    public float vStart;
    public float uSpan = 1.0f;
    public float vSpan = 1.0f;

    public RegionRenderer(long type, Frame2 region) {
        super(type);
        this.applyRegion(region);
    }

    /** Shows region: its texture and its u, v rectangle. */
    public void applyRegion(Frame2 region) {
        this.binding.texture = region.texture;
        this.uStart = region.u;
        this.vStart = region.v;
        this.uSpan = region.u2 - region.u;
        this.vSpan = region.v2 - region.v;
    }

    @Override
    public Component copy() {
        RegionRenderer copy = new RegionRenderer(this.typeId, new Frame2());
        copy.binding.texture = this.binding.texture;
        copy.binding.minFilter = this.binding.minFilter;
        copy.binding.magFilter = this.binding.magFilter;
        copy.binding.uWrap = this.binding.uWrap;
        copy.binding.vWrap = this.binding.vWrap;
        copy.uStart = this.uStart;
        copy.vStart = this.vStart;
        copy.uSpan = this.uSpan;
        copy.vSpan = this.vSpan;
        return copy;
    }

    @Override
    public int compareTo(Object o) {
        Component other = (Component) o;
        if (this.typeId != other.typeId) {
            return this.typeId < other.typeId ? -1 : 1;
        }
        RegionRenderer region = (RegionRenderer) other;
        if (this.binding.texture != region.binding.texture) {
            int thisTexture = System.identityHashCode(this.binding.texture);
            int otherTexture = System.identityHashCode(region.binding.texture);
            if (thisTexture != otherTexture) {
                return thisTexture < otherTexture ? -1 : 1;
            }
        }
        if (this.uStart != region.uStart) {
            return this.uStart < region.uStart ? -1 : 1;
        }
        if (this.vStart != region.vStart) {
            return this.vStart < region.vStart ? -1 : 1;
        }
        if (this.uSpan != region.uSpan) {
            return this.uSpan < region.uSpan ? -1 : 1;
        }
        if (this.vSpan != region.vSpan) {
            return this.vSpan < region.vSpan ? -1 : 1;
        }
        return 0;
    }
}
