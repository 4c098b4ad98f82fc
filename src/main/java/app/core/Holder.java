/*
 * Holds a fixed reference to one ChatState, set once at construction.
 */
package app.core;

public final class Holder {
    public final ChatState source;

    public Holder(ChatState chatState) {
        this.source = chatState;
    }
}
