package app.core;

import java.util.ArrayList;

/**
 * The GUI's renderer: the batch widgets draw with, the viewport that maps the screen to the GUI,
 * the clip rectangles widgets push while they draw their children, and the tint stack that fades
 * and colours what they draw. Widgets get it as the Marker their draw calls hand on.
 */
public class CanvasState implements Marker {
    /** Drawing modes of the batch: plain textures, tinted sprites, repeated tiles. */
    public static final int DEFAULT_MODE = 0;
    public static final int SPRITE_SHADER = 1;
    public static final int repeatMode = 2;

    /** The mouse-button states a cursor animates on: left, middle and right. */
    public static final InternedName STATE_A = InternedName.intern("mouseLeft");
    public static final InternedName STATE_B = InternedName.intern("mouseMiddle");
    public static final InternedName STATE_C = InternedName.intern("mouseRight");

    public final CanvasBatch batch;
    public final ShapeBatch shapes;
    /** Maps screen points to GUI points. */
    public final GameViewport camera;
    public int canvasWidth;
    public int canvasHeight;
    /** Sprites widgets fill themselves, taken by acquireSprite and given back on detach. */
    public final SpritePool pool = new SpritePool(this);

    /** The tint of label fills; resetTint undoes the last multiply. */
    public TintStack tint = new TintStack();
    /** The tint of text colours; popColor undoes the last push. */
    public TintStack colorStack = new TintStack();
    /** The fade of windows; restore undoes the last multiply. */
    public TintStack color = new TintStack();

    /** Whether each pushed clip is empty, top last. */
    public final ArrayList<Boolean> clipEmpty = new ArrayList<>();
    /** Whether each pushed clip also pushed a scissor, top last. */
    public final ArrayList<Boolean> clipPushed = new ArrayList<>();
    /** The fade depth when each setClip ran, so restore knows which one to undo. */
    public final ArrayList<Integer> clipColorDepth = new ArrayList<>();

    /**
     * Where the widget drawn has its parent's top left, in GUI units: a widget's place is taken
     * from its parent's (Widget.draw), so what it draws and clips is moved by this.
     */
    public int originX, originY;

    /** Moves the origin by dx, dy; what is drawn from now on is moved with it. */
    public void translate(int dx, int dy) {
        if (this.batch.drawing) {
            this.batch.flush();
        }
        this.originX += dx;
        this.originY += dy;
        this.batch.transformMatrix.setTranslation(this.originX, this.originY, 0);
        if (this.batch.drawing) {
            this.batch.setupMatrices();
        }
    }

    public CanvasState(CanvasBatch batch, ShapeBatch shapes, GameViewport camera, int width, int height) {
        this.batch = batch;
        this.shapes = shapes;
        this.camera = camera;
        this.canvasWidth = width;
        this.canvasHeight = height;
    }

    /**
     * Clips drawing to the rectangle (GUI coordinates, y down) within the current clip. The batch
     * is flushed first, so nothing drawn before is cut.
     */
    public void pushClip(int x, int y, int width, int height) {
        if (this.batch.drawing) {
            this.batch.flush();
        }
        boolean parentEmpty = isClipEmpty();
        boolean pushed = false;
        if (!parentEmpty && width > 0 && height > 0) {
            pushed = ScissorUtils.pushScissor(new FloatRect(this.originX + x, this.canvasHeight - this.originY - y - height, width, height));
        }
        this.clipEmpty.add(!pushed);
        this.clipPushed.add(pushed);
    }

    /** Whether the current clip holds no pixel, so drawing can be skipped. */
    public boolean isClipEmpty() {
        return !this.clipEmpty.isEmpty() && this.clipEmpty.get(this.clipEmpty.size() - 1);
    }

    /** Drops the last clip pushed, flushing what was drawn inside it. */
    public void popClip() {
        if (this.clipEmpty.isEmpty()) {
            return;
        }
        if (this.batch.drawing) {
            this.batch.flush();
        }
        this.clipEmpty.remove(this.clipEmpty.size() - 1);
        if (this.clipPushed.remove(this.clipPushed.size() - 1)) {
            ScissorUtils.popScissor();
        }
    }

    /** Clips to the rectangle from (left, top) to (right, bottom); restore undoes it. */
    public void setClip(int left, int top, int right, int bottom) {
        this.clipColorDepth.add(this.color.depth);
        pushClip(left, top, right - left, bottom - top);
    }

    /**
     * Undoes the last change of the fade or setClip, whichever came later.
     */
    public void restore() {
        int clipDepth = this.clipColorDepth.isEmpty() ? -1 : this.clipColorDepth.get(this.clipColorDepth.size() - 1);
        if (this.color.depth > Math.max(clipDepth, 0) || clipDepth < 0) {
            this.color = this.color.pop();
        } else {
            this.clipColorDepth.remove(this.clipColorDepth.size() - 1);
            popClip();
        }
    }

    public void resetTint() {
        this.tint = this.tint.pop();
    }

    public void popColor() {
        this.colorStack = this.colorStack.pop();
    }

    /**
     * The colour as it is drawn now: the colour times the current fade, tint and text colour.
     */
    public com.badlogic.gdx.graphics.Color resolveColor(ColorValue value) {
        float r = value.red() * this.color.r * this.tint.r * this.colorStack.r;
        float g = value.green() * this.color.g * this.tint.g * this.colorStack.g;
        float b = value.blue() * this.color.b * this.tint.b * this.colorStack.b;
        float a = value.alpha() * this.color.a * this.tint.a * this.colorStack.a;
        return new com.badlogic.gdx.graphics.Color(r, g, b, a);
    }

    /** A texture of width by 64 pixels that a widget fills itself, drawn untinted. */
    public TintedSprite createSprite(int width) {
        com.badlogic.gdx.graphics.Texture texture = new com.badlogic.gdx.graphics.Texture(
                new Bitmap2(width, 64, PixelFormat.RGBA8888));
        return new TintedSprite(this, texture, width, 0, 0, ColorValue.WHITE);
    }

    /** A sprite of this width from the pool; it goes back with pool.release. */
    public TintedSprite acquireSprite(int width) {
        return this.pool.obtain(width);
    }
}
