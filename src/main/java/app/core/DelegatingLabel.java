/*
 * A label with empty text that turns down all key input and draws by passing its area straight to
 * the wrapped MonsterSlot's drawText2.
 */
package app.core;

public final class DelegatingLabel
        extends TextLabel3 {
    public final MonsterSlot delegate;

    public DelegatingLabel(MonsterSlot delegate) {
        super("");
        this.delegate = delegate;
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        return false;
    }

    @Override
    public final void drawText2(DrawContext drawContext, int x, int y, int width) {
        this.delegate.drawText2(drawContext, x, y, width);
    }
}
