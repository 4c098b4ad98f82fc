package app.core;

/**
 * The contents of a playername tag: a NodeList2 that, like the other tag holders, only forwards
 * its container.
 */
public final class PlayerNameElement extends NodeList2 {
    public PlayerNameElement(ContainerNode container) {
        super(container);
    }
}
