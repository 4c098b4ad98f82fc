/*
 * Holds a chat panel's input state and active flag, with an empty dismiss.
 */
package app.core;

public class ChatPanel {
    public Object inputState;

    public boolean active;

    public void dismiss() {
    }
}
