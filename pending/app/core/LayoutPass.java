package app.core;

/**
 * The sprite batch the 2D layers draw with: it gathers textured quads and flushes them to GL.
 */
public class LayoutPass {
    public LayoutPass() {
        this(1000);
    }

    public LayoutPass(int size) {
    }
}
