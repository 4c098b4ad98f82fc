package app.core;

import eu.garrivo.client.KeepAliveForegroundService;

/**
 * A button or task callback: keeps its owner and arguments; its action number says which of the
 * owner's actions it stands for.
 */
public class KeepAliveTask implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public KeepAliveTask() {
    }

    public KeepAliveTask(int arg0, Object arg1) {
        this.args = new Object[]{arg0, arg1};
        this.action = arg0;
    }

    /**
     * 0: the profile a settings message names opens (SettingsPanel), as it does through the active
     * controller. 4: the combo's drop-down button opens its list, or closes it when open. 5: a
     * scroll pane's scroll bar moved, and the content follows it. 6: the navigation graph is
     * entered at its root, and the widget its supplier gives takes the focus. 7: the keep-alive
     * service's check: while the game has a connection open it looks again in ten seconds (the
     * code gives no interval: a choice); once none is open the service stops, and its
     * notification with it. What kind 1 (a BinaryAsset message, off the GUI thread) does with its
     * image is not in the code.
     */
    @Override
    public void run() {
        Object owner = args.length > 1 ? args[1] : null;
        switch (action) {
            case 0:
                ((SettingsPanel) owner).submitUpdate();
                break;
            case 4: {
                ComboBoxPopup combo = (ComboBoxPopup) owner;
                if (combo.isExpanded()) {
                    combo.layoutHelper.dismissPopup();
                } else {
                    combo.layoutHelper.attachToParent();
                }
                break;
            }
            case 5:
                ((ListWidget) owner).syncViewport();
                break;
            case 6: {
                Widget start = (Widget) ((java.util.function.Supplier) owner).get();
                if (start != null) {
                    start.requestFocus();
                }
                break;
            }
            case 7: {
                KeepAliveForegroundService service = (KeepAliveForegroundService) owner;
                ConnectionContext login = AppState.loginState;
                GameSession game = AppState.licenseState;
                if ((login != null && login.listener != null && !login.listener.closed)
                        || (game != null && game.connection != null && !game.connection.closed)) {
                    service.mainHandler.postDelayed(this, 10_000L);
                } else {
                    service.stopSelf();
                }
                break;
            }
            default:
                break;
        }
    }
}
