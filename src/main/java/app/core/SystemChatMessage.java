/*
 * Chat entry whose title is the string stored under typeId, looked up again on each refresh, so
 * typeId must be set before refresh.
 */
package app.core;

public final class SystemChatMessage extends StateItem implements Refreshable {
    public int typeId;

    public SystemChatMessage(final CardPanel panel) {
        super(panel);
    }

    @Override
    public final void refresh() {
        final String msg = Strings2.get(typeId);
        setTitle(msg);
    }
}
