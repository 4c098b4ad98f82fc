package app.core;

public final class ForwardingFilter extends SpriteLabel {
    public final ItemWidget filter;

    public ForwardingFilter(ItemWidget filter) {
        super(200, 24, 0);
        this.filter = filter;
    }

    /**
     * The parent sees the event first, but only the filter's answer is returned.
     */
    @Override
    public final boolean onEvent(KeyEvent2 event) {
        super.onEvent(event);
        return filter.onEvent(event);
    }
}
