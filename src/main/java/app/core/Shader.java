package app.core;

/**
 * Renders nodes between a {@link #begin} and an {@link #end} call.
 */
public interface Shader extends Disposable2 {
    /**
     * Initializes the renderer.
     */
    void init();

    /**
     * Checks if the given node can be rendered with this renderer.
     *
     * @param node the node to check
     * @return `true` if the node can be rendered with this renderer, `false` otherwise
     */
    boolean canRender(RenderableNode node);

    /**
     * Begins rendering with the given camera and global states.
     *
     * @param camera      the camera to use for rendering
     * @param globalState the global states to use for rendering
     */
    void begin(AbstractCamera camera, GlStateCache globalState);

    /**
     * Renders the given node.
     *
     * @param node the node to render
     */
    void render(RenderableNode node);

    /**
     * Ends rendering.
     */
    void end();
}
