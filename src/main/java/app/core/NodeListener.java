package app.core;

/**
 * The handler placed on the tiles around a movable piece of a map scene (a gym's sliding cell,
 * a track node's corners and centre): it keeps the scene it belongs to, the piece, which of the
 * piece's tiles it sits on (-1 for the centre) and the kind of piece.
 */
public final class NodeListener extends BaseHandler {
    public final Object target;
    public final Object counter;
    public final byte step;
    public final int kind;

    public NodeListener(Object target, Object counter, byte step, int kind) {
        this.target = target;
        this.counter = counter;
        this.step = step;
        this.kind = kind;
    }

    /** A gym cell's tiles stay closed while the cell is sliding. */
    @Override
    public boolean isLocked() {
        return this.counter instanceof Cursor2 && ((Cursor2) this.counter).locked;
    }
}
