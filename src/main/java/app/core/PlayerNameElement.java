package app.core;

/**
 * The contents of a playername tag: a ContainerElement that, like the other tag holders, only forwards
 * its container.
 */
public final class PlayerNameElement extends ContainerElement {
    public PlayerNameElement(ContainerNode container) {
        super(container);
    }
}
