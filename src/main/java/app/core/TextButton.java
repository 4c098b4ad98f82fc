/*
 * A button whose width and height, when both are positive, become its fixed minimum, maximum and
 * current size, and which declines key code 66 on flagged events.
 */
package app.core;

public final class TextButton extends SizedWidget {

    public int width;
    public int height;

    public TextButton(final String text) {
        super(text);
    }

    public TextButton(final String text, final int width, final int height) {
        super(text);
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean handleInput(final KeyEvent2 event) {
        // Returning false skips the base handler, so the button does not act on this key.
        if (ConversionUtils.isFlagEnabled(event.type) && event.keyCode == 66) {
            return false;
        }
        return super.handleInput(event);
    }

    @Override
    public final void layoutContents() {
        // A zero or negative size, as the one-argument constructor leaves it, makes layout a
        // no-op.
        if (this.width <= 0 || this.height <= 0) {
            return;
        }
        this.setMinimumSize(this.width, this.height);
        this.setMaxSize(this.width, this.height);
        this.setSize(this.width, this.height);
    }

    @Override
    public final int getMinHeight() {
        // Reports the stored value even when it is 0.
        return this.height;
    }

    @Override
    public final int getMinWidth() {
        return this.width;
    }

    @Override
    public final void setFixedSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onEventNoop(final DrawContext e) {
    }
}
