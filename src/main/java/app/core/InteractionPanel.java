/*
 * Holds four untyped fields; close and dismiss have empty bodies and do nothing.
 */
package app.core;

public class InteractionPanel {
    public void close() {
    }

    public Object ownerTrack;

    public Object dragPanel;

    public Object listener;

    public Object items;

    public void dismiss() {
    }
}
