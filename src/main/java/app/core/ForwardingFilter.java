/*
 * Sprite label that lets its base class handle each input event first, then forwards the same
 * event to the item widget and returns that widget's result.
 */
package app.core;

public final class ForwardingFilter extends SpriteLabel {
    public final ItemWidget filter;

    public ForwardingFilter(ItemWidget filter) {
        super(200, 24, 0);
        this.filter = filter;
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        super.handleInput(event);
        return filter.handleInput(event);
    }
}
