/*
 * Draws one painter inside the actor's bounds. The painter's ColorState alpha and rotation give
 * its size, which also sets the actor's starting size. onActivate fits that size to the actor's
 * size with the scaling curve and computes offsets from the alignment bits. draw then paints at
 * those offsets, and takes the rotating path only for RegionDrawer painters that are scaled or
 * rotated.
 */
package app.core;

import com.badlogic.gdx.graphics.Texture;

public final class ImageActor extends TimedComponent {
    public final CurveTypes scaling;
    public RectPainter drawable;
    public float imageWidth;
    public float imageHeight;
    public float xOffset;
    public float yOffset;
    public int alignment = 1;

    public ImageActor() {
        // The cast picks the RectPainter constructor; a null painter gives a zero size and draws
        // nothing.
        this((RectPainter) null);
    }

    public ImageActor(final Frame2 region) {
        this(new DrawableRegion(region), CurveTypes.EASE_OUT, 1);
    }

    public ImageActor(final RectPainter drawable) {
        this(drawable, CurveTypes.EASE_OUT, 1);
    }

    public ImageActor(final RectPainter drawable, final CurveTypes scaling) {
        this(drawable, scaling, 1);
    }

    public ImageActor(final RectPainter drawable, final CurveTypes scaling, final int align) {
        this.setDrawable(drawable);
        this.scaling = scaling;
        this.alignment = align;
        // This runs after setDrawable, so the starting size is the painter's size, or 0 by 0 when
        // the painter is null.
        this.setSize(this.getSpeed(), this.getRatio());
    }

    public ImageActor(final Texture texture) {
        this(new DrawableRegion(new Frame2(texture)));
    }

    public ImageActor(final NinePatch shape) {
        this(new ScaledShape(shape), CurveTypes.EASE_OUT, 1);
    }

    public ImageActor(final Skin context, final String drawableName) {
        this(context.getPainter(drawableName), CurveTypes.EASE_OUT, 1);
    }

    public void setDrawable(final RectPainter newDrawable) {
        // Setting the same instance again returns early and leaves layout untouched.
        if (this.drawable == newDrawable) {
            return;
        }
        if (newDrawable != null) {
            // The painter must be a ColorState or the cast throws. Layout is reset only when the
            // minimum size changes, or when the drawable is cleared.
            if ((this.getSpeed() != ((ColorState) newDrawable).alpha) || (this.getRatio() != ((ColorState) newDrawable).rotation)) {
                this.resume();
            }
        } else {
            this.resume();
        }
        this.drawable = newDrawable;
    }

    @Override
    public float getRatio() {
        if (this.drawable != null) {
            return ((ColorState) this.drawable).rotation;
        }
        return 0.0f;
    }

    @Override
    public float getSpeed() {
        if (this.drawable != null) {
            return ((ColorState) this.drawable).alpha;
        }
        return 0.0f;
    }

    @Override
    public float getProgress() {
        return 0.0f;
    }

    @Override
    public void onActivate() {
        if (this.drawable == null) {
            return;
        }
        final float w = ((ColorState) this.drawable).alpha;
        final float h = ((ColorState) this.drawable).rotation;
        final float width = this.width;
        final float height = this.height;
        // createCurve returns the fitted image size, and the offsets below are measured from it.
        final Vector2 size = this.scaling.createCurve(w, h, width, height);
        this.imageWidth = size.x;
        this.imageHeight = size.y;
        // Alignment bits: 0x8 left, 0x10 right, 0x2 top, 0x4 bottom; otherwise centered.
        if ((this.alignment & 0x8) != 0x0) {
            this.xOffset = 0.0f;
        }
        else {
            // Offsets are cut to whole pixels: a width of 100 with an imageWidth of 45 gives 27
            // when centered and 55 when right-aligned.
            this.xOffset = (int) (((this.alignment & 0x10) != 0x0) ? (width - this.imageWidth) : ((width - this.imageWidth) / 2.0f));
        }
        if ((this.alignment & 0x2) != 0x0) {
            this.yOffset = (int) (height - this.imageHeight);
        }
        else if ((this.alignment & 0x4) != 0x0) {
            this.yOffset = 0.0f;
        }
        else {
            this.yOffset = (int) (((height - this.imageHeight) / 2.0f));
        }
    }

    @Override
    public void draw(final SpriteBatch batch, final float parentAlpha) {
        this.pause();
        batch.setColor(this.color.r, this.color.g, this.color.b, this.color.a * parentAlpha);
        final float x = this.x;
        final float y = this.y;
        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        final RectPainter rectPainter = this.drawable;
        // Only RegionDrawer painters can rotate; when scale is 1 and there is no rotation, they
        // fall through to the plain rectangle path below.
        if (rectPainter instanceof RegionDrawer) {
            final float rotation = this.rotation;
            // The origin is passed as minus the offsets, so scaling and rotation pivot on the
            // actor's own x, y corner rather than on the image corner.
            if (scaleX != 1.0f || scaleY != 1.0f || rotation != 0.0f) {
                ((RegionDrawer)rectPainter).drawRegion(batch, x + this.xOffset, y + this.yOffset, 0.0f - this.xOffset, 0.0f - this.yOffset, this.imageWidth, this.imageHeight, scaleX, scaleY, rotation);
                return;
            }
        }
        if (rectPainter != null) {
            // Other painters only scale width and height; rotation is ignored for them.
            rectPainter.drawRect(batch, x + this.xOffset, y + this.yOffset, this.imageWidth * scaleX, this.imageHeight * scaleY);
        }
    }

    @Override
    public float getHealth() {
        return 0.0f;
    }

    @Override
    public String toString() {
        // Strips the package at the last '.', and prefixes "Image " when the class name contains
        // '$'.
        final String simpleName = ImageActor.class.getName();
        final int lastIndex = simpleName.lastIndexOf(46);
        final String name = (lastIndex != -1) ? simpleName.substring(lastIndex + 1) : simpleName;
        return ((name.indexOf(36) != -1) ? "Image " : "") + name + ": " + this.drawable;
    }
}
