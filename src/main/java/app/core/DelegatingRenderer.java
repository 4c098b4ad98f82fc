/*
 * Filter rule that forwards each applyEffect call, with its arguments unchanged, to a wrapped
 * TileBehavior; its super constructor receives the code and 0.
 */
package app.core;

public final class DelegatingRenderer extends FilterRule {
    public final int kind;
    public final TileBehavior delegate;

    public DelegatingRenderer(final byte code, final TileBehavior delegate, final int kind) {
        super(code, 0);
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void applyEffect(final MapEntity mapEntity, final BaseEntity2 baseEntity2, final FlippedSpriteBatch flippedSpriteBatch, final int x, final int y, final int width, final int height) {
        // Both branches make the same call, so kind does not change what is drawn.
        switch (this.kind) {
            case 0:
                this.delegate.applyEffect(mapEntity, baseEntity2, flippedSpriteBatch, x, y, width, height);
                break;
            default:
                this.delegate.applyEffect(mapEntity, baseEntity2, flippedSpriteBatch, x, y, width, height);
                break;
        }
    }
}
