package app.core;

import java.util.Set;

/**
 * A chat window tab: its name (saved as the current tab) and the message types it hides.
 */
public class ChatTab {
    public String id;
    public final Set<MessageType> hiddenTypes;

    public ChatTab(String id, Set<MessageType> hiddenTypes) {
        this.id = id;
        this.hiddenTypes = hiddenTypes;
    }

    /** Whether the tab shows messages of this type. */
    public boolean shows(MessageType type) {
        return !this.hiddenTypes.contains(type);
    }
}
