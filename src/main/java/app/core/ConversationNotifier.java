/*
 * Network message carrying a room key. Applying it cancels every pending chat request whose mode
 * equals the key and whose owner is not a whisper, then invalidates the chat panel's layout if any
 * request was cancelled.
 */
package app.core;

import java.util.ArrayList;

public final class ConversationNotifier extends Message2 {
    public TimeSpan roomKey;

    @Override
    public final void readFields() {
        this.roomKey = this.readTimeSpan();
    }

    @Override
    public final void apply() {
        GameSession session = (GameSession) this.getSession();
        TimeSpan key = this.roomKey;
        TextCycler instance = TextCycler.INSTANCE;
        boolean changed;
        // The request list doubles as its own lock, so scanning and flagging happen while holding
        // the list's monitor.
        synchronized (instance.lock) {
            changed = false;
            for (RequestContext request : (ArrayList<RequestContext>) instance.lock) {
                if (request.mode.equals(key) && !request.cancelled && request.owner != MessageType.WHISPER) {
                    changed = true;
                    request.cancelled = true;
                }
            }
        }
        // Layout is invalidated only if at least one request was cancelled and a chat panel
        // exists.
        if (changed) {
            ChatState chatPanel = session.session.hud.chatPanel;
            if (chatPanel != null) {
                chatPanel.invalidateLayout();
            }
        }
    }
}
