package app.core;

/**
 * Superclass for scene nodes.
 *
 * <p>SceneNodes are widgets that show a single sprite. The sprite is created
 * on the first draw and refreshed on the next draw after the node is run.</p>
 */
public abstract class SceneNode extends Widget implements Runnable {
    /**
     * {@inheritDoc}
     *
     * this class is interactive
     */
    @Override public final boolean isInteractive() { return true; }

    /**
     * Sprite shown in this node.
     *
     * @see #initialize(DrawContext)
     */
    public TintedSprite renderer;

    /**
     * True if the sprite should be updated on next draw.
     *
     * @see #prepareDraw()
     */
    public boolean needsRefresh;

    /** Cursor image taken from the registry when the node is loaded. */
    public Layered cursorImage;

    /**
     * The contract must be a ParameterMapImpl, or the cast throws.
     */
    @Override
    public final void onLoad(SharedLoggerContract contract) {
        super.onLoad(contract);
        cursorImage = ((ParameterMapImpl) contract).getImage("cursor");
    }

    @Override
    public final void detach() {
        super.detach();
        // The sprite goes back to its own pool and is cleared, so a later draw creates a new one.
        if (renderer != null) {
            renderer.source.pool.release(renderer, true);
            renderer = null;
        }
    }

    @Override
    public void draw(DrawContext dh) {
        // The sprite is created lazily on the first draw, and a fresh sprite is always flagged for
        // prepareDraw before it is first applied.
        if (renderer == null) {
            initialize(dh);
            needsRefresh = true;
        }
        // If initialize leaves the sprite null, nothing is drawn this time and initialize is tried
        // again on the next draw.
        if (renderer != null) {
            // This class never clears needsRefresh, so prepareDraw runs on every draw until a
            // subclass resets the flag.
            if (needsRefresh) {
                prepareDraw();
            }
            renderer.applyLayer(dh.renderState, states, getX(), getY(), getWidth(), getHeight());
        }
    }

    /**
     * Updates the sprite with the current node state. Called before drawing
     * whenever a refresh was requested.
     */
    public abstract void prepareDraw();

    /**
     * Creates the sprite.
     *
     * @param dh draw context of the current draw
     */
    public abstract void initialize(DrawContext dh);

    @Override
    public final void run() {
        // This only flags the node; the sprite is updated on the next draw.
        needsRefresh = true;
    }

    @Override
    public final boolean handleInput(KeyEvent2 msg) {
        // Pointer-down types are passed on in node-local coordinates. Display codes are consumed,
        // and index 7 is refused without reaching the superclass.
        switch (DuelUtils.zeroBasedIndex(msg.type)) {
        case 2:
        case 5:
            onPointerDown(msg.x - getX(), msg.y - getY());
            return true;
        case 7:
            return false;
        default:
            if (ConversionUtils.isDisplayCode(msg.type)) {
                return true;
            }
            break;
        }
        return super.handleInput(msg);
    }

    /**
     * Handles pointer events on this node.
     *
     * @param x
     *            pointer x location relative to the left of this scene node
     * @param y
     *            pointer y location relative to the top of this scene node
     */
    public abstract void onPointerDown(int x, int y);
}
