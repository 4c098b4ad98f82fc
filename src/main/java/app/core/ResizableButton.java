/*
 * A button drawn with an animated sprite, which can be pinned to a fixed size or placed against
 * its parent by an alignment. When width and height are both positive, layout applies them as
 * base, preferred and max size. In that case the width and height measure passes are skipped and
 * the minimum sizes report those values; otherwise the superclass decides. The sprite's frame
 * advances in draw while the button is released and in postDraw while it is pressed, so each frame
 * updates it in exactly one of the two.
 */
package app.core;

public class ResizableButton extends Button3 {
    public final AnimatedSprite sizer;
    public Alignment2 alignment2;
    public boolean animated;
    public int height;
    public boolean pressed;
    public int width;

    /** Whether the button sizes itself to its text; nothing reads it yet. */
    public boolean autoSize = true;
    /** The space kept around the button's text. */
    public int margin;
    /** A second line of text under the label; "" for none. */
    public String subText = "";

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    public void setSubLabel(String text) {
        this.subText = text;
        invalidate();
    }

    public ResizableButton() {
        this("", 0, 0);
    }

    /**
     * The size is applied at once only when both dimensions are positive, but both are stored
     * regardless; e.g. ("", 0, 40) keeps height 40 yet stays unpinned because the width is 0.
     */
    public ResizableButton(String str, int i, int i2) {
        super(str);
        this.width = 0;
        this.height = 0;
        this.sizer = new AnimatedSprite(this);
        // The button's sprite, under the name widgets read it by.
        this.sprite = this.sizer;
        this.animated = true;
        if (i2 > 0 && i > 0) {
            setBaseSize(i, i2);
            setPreferredSize(i, i2);
            setMaxSize(i, i2);
        }
        this.width = i;
        this.height = i2;
        setStyle("button");
    }

    /**
     * Width and height stay 0, so sizing is left to the superclass and layout positions the sprite
     * by the alignment.
     */
    public ResizableButton(String str, Alignment2 alignment) {
        super(str);
        this.width = 0;
        this.height = 0;
        this.sizer = new AnimatedSprite(this);
        // The button's sprite, under the name widgets read it by.
        this.sprite = this.sizer;
        this.animated = true;
        this.alignment2 = alignment;
        setStyle("button");
    }

    public ResizableButton(int i, int i2) {
        this("", i, i2);
    }

    /**
     * Copies the sprite's scaled size into width and height; if both are positive, the next layout
     * pins the button to that size.
     */
    public final void syncSizeWithSprite() {
        AnimatedSprite animatedSprite = this.sizer;
        int scaledWidth = animatedSprite.getScaledWidth();
        int scaledHeight = animatedSprite.getScaledHeight();
        this.width = scaledWidth;
        this.height = scaledHeight;
    }

    /** Sizes the button to its sprite (syncSizeWithSprite), under the name the PC's buttons use. */
    @Override
    public void fitSprite() {
        syncSizeWithSprite();
    }

    @Override
    public void draw(DrawContext canvas2) {
        super.draw(canvas2);
        if (!this.pressed && this.animated) {
            this.sizer.updateFrame();
        }
    }

    @Override
    public void layout() {
        int i;
        if (this.height > 0 && this.width > 0) {
            setBaseSize(this.width, this.height);
            setPreferredSize(this.width, this.height);
            setMaxSize(this.width, this.height);
        }
        if (this.alignment2 != null) {
            updateAnchor();
            // If the parent is shorter than the sprite, the sprite is resized to a square 1.25
            // times the parent height, e.g. a parent of 40 gives 50 by 50.
            int i2 = parentHeight;
            AnimatedSprite animatedSprite = this.sizer;
            if (i2 < animatedSprite.getScaledHeight()) {
                int i3 = (int) (parentHeight * 1.25);
                animatedSprite.setSize(i3, i3);
            }
            int scaledWidth = animatedSprite.getScaledWidth();
            int scaledWidth2 = animatedSprite.getScaledHeight();
            // scaledWidth2 holds the sprite height. The maths is integer: ordinal 0 adds
            // leftOffset to x, 2 subtracts rightOffset from x, and 3 adds topOffset to y. E.g.
            // parent width 200, sprite 50 and factor 1 give x = 150 / 2 = 75 plus the offset. Any
            // other ordinal returns without moving the sprite.
            int ordinal = this.alignment2.ordinal();
            if (ordinal == 0) {
                i = ((parentWidth - scaledWidth) * this.alignment2.horizontalFactor) / 2 + this.leftOffset;
                i2 = ((parentHeight - scaledWidth2) * this.alignment2.verticalFactor) / 2;
            } else if (ordinal == 2) {
                i = ((parentWidth - scaledWidth) * this.alignment2.horizontalFactor) / 2 - this.rightOffset;
                i2 = ((parentHeight - scaledWidth2) * this.alignment2.verticalFactor) / 2;
            } else if (ordinal == 3) {
                i = ((parentWidth - scaledWidth) * this.alignment2.horizontalFactor) / 2;
                i2 = ((parentHeight - scaledWidth2) * this.alignment2.verticalFactor) / 2 + this.topOffset;
            } else {
                return;
            }
            animatedSprite.setOffset(i, i2);
        }
    }

    @Override
    public final void measure(SharedLoggerContract spec) {
        super.measure(spec);
    }

    @Override
    public final void measureWidth(SharedLoggerContract spec) {
        if (this.height > 0 && this.width > 0) {
            return;
        }
        super.measureWidth(spec);
    }

    @Override
    public final int getMinHeight() {
        int i = this.height;
        if (i > 0 && this.width > 0) {
            return i;
        }
        return super.getMinHeight();
    }

    @Override
    public final void measureHeight(SharedLoggerContract spec) {
        if (this.height > 0 && this.width > 0) {
            return;
        }
        super.measureHeight(spec);
    }

    @Override
    public void postDraw(DrawContext canvas2) {
        super.postDraw(canvas2);
        if (this.pressed && this.animated) {
            this.sizer.updateFrame();
        }
    }

    /**
     * Only stores the values; the new size takes effect on the next layout and measure calls.
     */
    public final void setSize(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    @Override
    public final int getMinWidth() {
        // The same both-positive test as the other size checks, written with height first.
        if (this.height > 0) {
            int i = this.width;
            if (i > 0) {
                return i;
            }
        }
        return super.getMinWidth();
    }

    public final AnimatedSprite getSizer() {
        return this.sizer;
    }

    @Override
    public final int getTextX(boolean z) {
        // The text shifts to clear the sprite. With ordinal 0 and the inherited alignment
        // left-aligned, x moves right by the sprite width. With ordinal 2 and right-aligned, it
        // moves left by the sprite width plus rightOffset. Every other combination uses the
        // superclass position.
        Alignment2 alignment = this.alignment2;
        if (alignment != null) {
            int ordinal = alignment.ordinal();
            AnimatedSprite animatedSprite = this.sizer;
            if (ordinal != 0) {
                if (ordinal == 2 && this.alignment.hAlign == HAlign.RIGHT) {
                    return (super.getTextX(z) - animatedSprite.getScaledWidth()) - this.rightOffset;
                }
            } else if (this.alignment.hAlign == HAlign.LEFT) {
                return super.getTextX(z) + animatedSprite.getScaledWidth();
            }
        }
        return super.getTextX(z);
    }
}
