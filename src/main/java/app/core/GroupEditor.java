package app.core;

import java.util.ArrayList;

/**
 * The chat tab editor: the tabs being edited, each a name and the message types it hides. Each
 * change is written back into the chat tab settings, which pair names and hidden types by position.
 */
public class GroupEditor extends Widget {
    /** The tabs in their order, as ChatTabs. */
    public final ArrayList pending = new ArrayList(DateFormats.getChatTabs());

    /** Writes the tabs into the settings; added says whether a tab was added rather than edited. */
    public void notifyChanged(boolean added) {
        StringBuilder names = new StringBuilder();
        StringBuilder hidden = new StringBuilder();
        for (int i = 0; i < pending.size(); i++) {
            ChatTab tab = (ChatTab) pending.get(i);
            if (i > 0) {
                names.append(';');
                hidden.append(';');
            }
            names.append(tab.id);
            boolean first = true;
            for (MessageType type : tab.hiddenTypes) {
                if (!first) {
                    hidden.append(',');
                }
                hidden.append(type.id);
                first = false;
            }
        }
        DateFormats.chatTabNames = names.toString();
        DateFormats.hiddenChatTypes = hidden.toString();
        DateFormats.configDirty = true;
    }

    /** Lays the tab list out again. */
    public void rebuild() {
        invalidate();
    }
}
