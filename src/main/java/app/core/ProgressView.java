/*
 * Text widget that draws a themed fill image whose width grows with progress from 0 to 1, painted
 * before its text. setListener loads the image from the theme, setProgress stores a clamped value
 * and raises state flags, and paint stretches the image. The size getters make room for the image
 * and the decoration.
 */
package app.core;

public class ProgressView extends TextWidget {
    public static final InternedName VALUE_CHANGED = InternedName.intern("valueChanged");
    public static final InternedName INDETERMINATE = InternedName.intern("indeterminate");
    public float progress;
    public Layered progressImage;

    public ProgressView() {
        this.states.touch(VALUE_CHANGED);
    }

    public void setProgress(float value) {
        value = MathUtils.clampFloat(value, 0.0F, 1.0F);
        // A call that clamps to the current value, e.g. 1.5 when already at 1, changes nothing and
        // raises no flags; a real change also ends the indeterminate state.
        if (this.progress != value) {
            this.progress = value;
            this.states.setEnabled(INDETERMINATE, false);
            this.states.touch(VALUE_CHANGED);
        }
    }

    @Override
    public final int getPreferredWidth() {
        int width = super.getPreferredWidth();
        return this.progressImage != null ? Math.max(width, this.progressImage.getWidth()) : width;
    }

    @Override
    public int getMinHeight() {
        int height = super.getMinHeight();
        Layered decoration = this.decoration;
        return decoration != null ? Math.max(height, this.getVerticalPadding() + decoration.getHeight()) : height;
    }

    /**
     * The fill is the image width plus progress times the remaining inner width, kept between 0
     * and that remainder. E.g. inner width 200, image 20 and progress 0.5 leave 180, fill 90 and
     * draw 110 wide. A negative progress skips the fill.
     */
    @Override
    public final void paint(DrawContext context) {
        int innerWidth = this.getInnerWidth();
        int innerHeight = this.getInnerHeight();
        Layered image = this.progressImage;
        if (image != null && this.progress >= 0.0F) {
            int imageWidth = image.getWidth();
            int available = innerWidth - imageWidth;
            int filled = (int) (available * this.progress);
            if (filled < 0) {
                available = 0;
            } else if (filled <= available) {
                available = filled;
            }

            this.progressImage.applyLayer(context.renderState, this.states, this.getX(), this.getY(), imageWidth + available, innerHeight);
        }

        super.paint(context);
    }

    @Override
    public final void setListener(SharedLoggerContract theme) {
        super.setListener(theme);
        // The theme is cast to ParameterMapImpl, so any other theme type throws a
        // ClassCastException here.
        this.progressImage = ((ParameterMapImpl) theme).getImage("progressImage");
    }

    @Override
    public final String getWidgetType() {
        return "progressbar";
    }

    @Override
    public final int getPreferredHeight() {
        int height = super.getPreferredHeight();
        return this.progressImage != null ? Math.max(height, this.progressImage.getHeight()) : height;
    }

    @Override
    public final int getMinWidth() {
        int width = super.getMinWidth();
        Layered decoration = this.decoration;
        return decoration != null ? Math.max(width, this.getHorizontalPadding() + decoration.getWidth()) : width;
    }
}
