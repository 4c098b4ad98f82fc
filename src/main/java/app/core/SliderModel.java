package app.core;

/**
 * A scroll pane: a group whose content scrolls by amountX/amountY within 0..maxX/maxY, moved by
 * flicks (flickListener), by dragging or tapping its scroll bars (SliderDragListener) and by fling
 * gestures (InputHandler kind 0). Its bars fade out after a while and show again on touch.
 */
public class SliderModel extends ComponentBase {
    /** The scrolled area and the area the content is seen through. */
    public final FloatRect area = new FloatRect();
    public final FloatRect areaBounds = new FloatRect();
    /** Scroll bar tracks and knobs, in the pane's coordinates. */
    public final FloatRect hScrollBounds = new FloatRect();
    public final FloatRect vScrollBounds = new FloatRect();
    public final FloatRect hKnobBounds = new FloatRect();
    public final FloatRect vKnobBounds = new FloatRect();
    /** The last pointer position of a bar drag. */
    public final Vector2 lastPoint = new Vector2();

    public float amountX;
    public float amountY;
    public float maxX;
    public float maxY;
    public float velocityX;
    public float velocityY;
    /** Time left of the current fling, and how long a fling lasts. */
    public float flingTimer;
    public float flingDuration = 1.0f;

    /** Whether the content is wider / taller than the pane, so that axis scrolls. */
    public boolean scrollX;
    public boolean scrollY;
    /** Whether scrolling on an axis is allowed at all. */
    public boolean scrollXEnabled = true;
    public boolean scrollYEnabled = true;
    public boolean touchScrollH;
    public boolean touchScrollV;
    public boolean draggingX;
    public boolean draggingY;
    public boolean scrollBarTouch = true;
    public boolean flickScroll = true;
    public boolean cancelFocus = true;
    public int draggingPointer = -1;
    public int pointer = -1;

    /** The bars' alpha, seconds a full fade takes and the delay before fading starts. */
    public float fadeAlpha;
    public float fadeAlphaSeconds = 1.0f;
    public float fadeDelay;
    public float fadeDelaySeconds = 1.0f;

    public final ScrollGestureListener flickListener;

    public SliderModel() {
        addListener(new SliderDragListener(this));
        this.flickListener = new ScrollGestureListener(this);
        addListener(this.flickListener);
        addListener(new InputHandler(this, 0));
    }

    /** Shows the bars at full alpha and restarts their fade delay. */
    public final void resetFade() {
        this.fadeAlpha = this.fadeAlphaSeconds;
        this.fadeDelay = this.fadeDelaySeconds;
    }

    /** Shows the bars, as a touch or fling on the pane does. */
    public final void showScrollbars() {
        resetFade();
    }

    /** A flick scroll starts: the bars show. */
    public final void beginScroll() {
        resetFade();
    }

    /** Keeps both amounts within 0..max. */
    public final void clampScroll() {
        this.amountX = MathUtils.clampFloat(this.amountX, 0.0f, this.maxX);
        this.amountY = MathUtils.clampFloat(this.amountY, 0.0f, this.maxY);
    }
}
