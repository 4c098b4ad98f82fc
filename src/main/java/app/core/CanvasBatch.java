package app.core;

/**
 * The sprite batch the GUI draws with. It keeps a drawing mode (plain, sprite, repeated
 * texture); a change of mode flushes what was drawn in the old one, so draws of one mode are
 * never mixed in a flush with another.
 */
public class CanvasBatch extends SpriteBatch {
    /** The current drawing mode, one of CanvasState's modes. */
    public int mode = CanvasState.DEFAULT_MODE;

    /** Begins drawing, if it has not begun, in the given mode. */
    public void begin(int mode) {
        if (!this.drawing) {
            begin();
        }
        setMode(mode);
    }

    /** Draws on in the given mode, flushing first when it changes. */
    public void setMode(int mode) {
        if (mode != this.mode) {
            if (this.drawing) {
                flush();
            }
            this.mode = mode;
        }
    }

    /** Switches to the mode that draws with the named shader, as setMode does. */
    public void useShader(int mode) {
        setMode(mode);
    }

    /** Tints what is drawn next with the colour. */
    public void setColor(ColorValue color) {
        setColor(color.red(), color.green(), color.blue(), color.alpha());
    }
}
