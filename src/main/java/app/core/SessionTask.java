/*
 * Runs a deferred action on an inventory item through the panel's host frame, with taskType
 * choosing the action. Types 0 to 5 show info, send a packet, destroy (asking for an amount first
 * when needed), click the item, click and close, or close and start a configured session. Any
 * other type sends a confirmation packet, but only when no controller is active and the license
 * state is not busy.
 */
package app.core;

public final class SessionTask implements Runnable {

    public final int taskType;
    public final InventoryItemPanel session;
    public final ItemEntry request;

    public SessionTask(InventoryItemPanel session, ItemEntry request, int taskType) {
        this.taskType = taskType;
        this.session = session;
        this.request = request;
    }

    @Override
    public final void run() {
        // TimeSpan.ZERO fills the key argument of the packets sent below.
        TimeSpan key = TimeSpan.ZERO;
        ItemEntry request = this.request;
        int type = this.taskType;
        InventoryItemPanel session = this.session;
        switch (type) {
            case 0:
                ((InventoryTabbedFrame) session.host).showInfoPanel(request, true);
                break;
            case 1:
                ((InventoryTabbedFrame) session.host).sendPacket((short) 372, key, request.source.timeSpan, (short) 0, (byte) -1);
                break;
            case 2: {
                // Type 2: when the item's level is above 1, a dialog asks for the amount. An
                // AmountDialog that is already open is shown again instead of opening a second
                // one. Level 1 or less destroys one item directly.
                short flags = request.source.level;
                if (flags > 1) {

                    AmountDialog existingDialog = (AmountDialog) ItemTooltipUtil.findChildOfType(App.instance, AmountDialog.class);

                    if (existingDialog != null) {
                        DialogRegistry.show(existingDialog);
                        break;
                    }

                    String message = Strings2.format(1432, Strings2.get(request.info.nameId));
                    ValueCallback2 callback = new ValueCallback2(session, request, 2);
                    AmountDialog dialog = new AmountDialog(message, flags, callback, session.focusedButton);
                    App.instance.showDialog(dialog);
                    break;
                }

                ((InventoryTabbedFrame) session.host).confirmDestroy(request, (short) 1);
                break;
            }
            case 3:
                ((InventoryTabbedFrame) session.host).onItemClicked(request);
                ((InventoryTabbedFrame) session.host).close();
                break;
            case 4:
                ((InventoryTabbedFrame) session.host).onItemClicked(request);
                break;
            case 5: {
                // The host is closed first. The new session becomes the active controller only if
                // it was created.
                session.host.close();

                TileGameState state = CompatHelpers.createConfiguredSession(request.info.sessionSpec);
                if (state != null) {
                    state.addAction(new ScreenTransition());
                    AppState.activeController = state;
                }
                break;
            }
            default:
                // The packet is sent only when no controller is active and the session is not
                // busy (as InventoryTabbedFrame.confirmTrade checks). Otherwise message 6002 is shown.
                if (AppState.activeController == null && !AppState.licenseState.isBusy()) {
                    App.instance.showMessage(Strings2.format(5956, request.getText()));

                    InventoryTabbedFrame tabs = (InventoryTabbedFrame) session.host;
                    SlotInfo slot = request.source;
                    tabs.sendPacket(slot.slot, slot.timeSpan, key, (short) 1, (byte) 1);
                } else {
                    App.instance.showMessage(Strings2.get(6002));
                }
                break;
        }
    }
}
