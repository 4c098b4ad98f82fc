package app.core;

/**
 * The texture attribute of a material: which texture it samples and how.
 */
public class TextureAttribute extends Component {
    public static final long TYPE = Component.register("diffuseTexture");

    public final RenderKey renderKey = new RenderKey();

    public TextureAttribute(long type) {
        super(type);
    }

    @Override
    public Component copy() {
        TextureAttribute copy = new TextureAttribute(this.typeId);
        copy.renderKey.texture = this.renderKey.texture;
        copy.renderKey.minFilter = this.renderKey.minFilter;
        copy.renderKey.magFilter = this.renderKey.magFilter;
        copy.renderKey.uWrap = this.renderKey.uWrap;
        copy.renderKey.vWrap = this.renderKey.vWrap;
        return copy;
    }

    @Override
    public int compareTo(Object o) {
        Component other = (Component) o;
        if (this.typeId != other.typeId) {
            return this.typeId < other.typeId ? -1 : 1;
        }
        return 0;
    }
}
