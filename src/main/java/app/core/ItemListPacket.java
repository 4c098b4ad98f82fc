/*
 * Decodes a status code and a list of item descriptors, then applies them to the session. It shows
 * a notice built from the code and items, passes the code to the guide window, and closes or
 * refreshes an open BuyPanelView depending on the code.
 */
package app.core;

public final class ItemListPacket extends Message2 {
    public StatusCode kind;
    public ItemDescriptor[] items;

    @Override
    public final void readFields() {
        final byte value = buffer.get();
        // A byte with no LOOKUP entry falls back to CODE_1, so kind is never null.
        this.kind = (StatusCode.LOOKUP.containsKey(value) ? (StatusCode) StatusCode.LOOKUP.get(value) : StatusCode.CODE_1);
        // The count is read before the items. A count of zero gives an empty array, and the loop
        // then reads nothing.
        this.items = new ItemDescriptor[this.readCount()];
        for (int i = 0; i < this.items.length; ++i) {
            this.items[i] = this.readItemDescriptor();
        }
    }

    @Override
    public final void apply() {
        final GameSession session = this.getSession();
        final StatusCode kind = this.kind;
        final ItemDescriptor[] items = this.items;
        final GameSession handler = (GameSession) session;
        // The notice text comes from the status code's own number, with the items as arguments.
        handler.notifyGame(Strings2.format(kind.code, items));
        final MainHud hud = handler.session.hud;
        if (hud != null) {
            // The guide window is told the status only when both the HUD and the window exist.
            final BrokerWindow statusPanel = hud.guideWindow;
            if (statusPanel != null) {
                statusPanel.handleEvent(kind);
            }
        }
        final BuyPanelView window = (BuyPanelView) handler.session.findWindow(BuyPanelView.class);
        if (window != null) {
            // The done (CODE_0) and called-off outcomes close the window; any other one refreshes it.
            if (kind != StatusCode.CODE_0 && kind != StatusCode.CANCELED) {
                window.refresh();
            } else {
                window.close();
                // The window's content widget is disposed only after the close, and only when one
                // is attached.
                if (window.contentWidget != null) {
                    window.contentWidget.dispose();
                }
            }
        }
    }

}
