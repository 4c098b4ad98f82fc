package app.core;

/**
 * Click action of ChannelWidget2's two buttons: mode 1 closes the widget; mode 0 asks for the
 * channel picked in the list.
 */
public final class TabClickHandler implements Runnable {
    public final ChannelWidget2 widget;

    /** 0 for the first button, 1 for the second. */
    public final int mode;

    public TabClickHandler(ChannelWidget2 widget, int mode) {
        this.widget = widget;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 1) {
            ItemSlotWidget.dismiss(widget);
            return;
        }
        // The channel picked goes out as the one free registered single-byte request
        // (ByteValueWriter, id 7), and the list closes.
        AppState.licenseState.connection.sendPacket(new ByteValueWriter((byte) widget.listView.state.selectedIndex));
        ItemSlotWidget.dismiss(widget);
    }
}
