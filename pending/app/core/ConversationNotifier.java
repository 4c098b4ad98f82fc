package app.core;

import java.util.ArrayList;

public final class ConversationNotifier extends Message2 {
    public TimeSpan roomKey;

    @Override
    public final void readFields() {
        this.roomKey = this.readTimeSpan();
    }

    /**
     * Cancels every uncancelled request whose ping equals this room key, except whispers. The chat
     * pages refresh only if something changed and a chat panel exists.
     */
    @Override
    public final void apply() {
        GameSession session = (GameSession) this.getSession();
        TimeSpan key = this.roomKey;
        TextCycler instance = TextCycler.INSTANCE;
        boolean changed;
        synchronized (instance.lock) {
            changed = false;
            for (RequestContext request : (ArrayList<RequestContext>) instance.lock) {
                if (request.ping.equals(key) && !request.cancelled && request.messageOwner != MessageType.WHISPER) {
                    changed = true;
                    request.cancelled = true;
                }
            }
        }
        if (changed) {
            ChatPanel chatPanel = session.mainHud.chatPanel;
            if (chatPanel != null) {
                chatPanel.pages.refresh();
            }
        }
    }
}
