package app.core;

/**
 * The handler a {@link HandlerFactory} or {@link RenderPipeline} makes for a renderable: it renders
 * nodes shaped like that renderable (same bone count) with the shared {@link RequestConfig}.
 */
public class ConfiguredHandler implements Shader {
    public final RenderableNode renderable;
    public final RequestConfig config;
    /** Bone count of the renderable this handler was made for; 0 when it has no bones. */
    public final int boneCount;
    public AbstractCamera camera;
    public GlStateCache state;
    /** Nodes rendered since the last {@link #begin}. */
    public int rendered;

    public ConfiguredHandler(RenderableNode renderable, RequestConfig config) {
        this.renderable = renderable;
        this.config = config;
        this.boneCount = renderable.bones == null ? 0 : renderable.bones.length;
    }

    @Override
    public void init() {
    }

    @Override
    public boolean canRender(RenderableNode node) {
        return (node.bones == null ? 0 : node.bones.length) == this.boneCount;
    }

    @Override
    public void begin(AbstractCamera camera, GlStateCache globalState) {
        this.camera = camera;
        this.state = globalState;
        this.rendered = 0;
    }

    @Override
    public void render(RenderableNode node) {
        this.rendered++;
    }

    @Override
    public void end() {
        this.camera = null;
        this.state = null;
    }

    @Override
    public void dispose() {
    }
}
