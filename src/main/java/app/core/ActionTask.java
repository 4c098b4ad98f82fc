/*
 * Runs one broker-screen action picked by the code given at construction, reading and changing the
 * shared BrokerTableScreen. Codes 0 and 3 refresh totals. Code 1 reacts to the item slot by
 * sending a ShortPayloadEncoder with the item id. Codes 2 and 4 open keyboard menus. Code 5 checks
 * a price and either sends an action packet through AppState.licenseState or shows a
 * ConfirmDialog8 holding an ActionPacketSendTask. Any other code resets the screen.
 */
package app.core;

import java.text.NumberFormat;

public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run; values other than 0 to 5 fall to the default and reset the
     * screen.
     */
    public final int action;
    public final BrokerTableScreen screen;

    public ActionTask(BrokerTableScreen screen, int n) {
        this.action = n;
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Case 2 has no body and no return, so it leaves the switch and reaches the item menu code
        // after it; the default branch returns before that point.
        int n = this.action;
        switch (n) {
            default: {
                this.screen.reset();
                return;
            }
            case 1: {
                ItemSlotBase itemSlot5 = this.screen.itemTable;
                // A positive itemId means an item is chosen, so the column table's pokemon is
                // cleared before totals are recomputed.
                if (itemSlot5.itemId > 0) {
                    ScreenUpdater pokemonTableScreen = this.screen.columnTable;
                    pokemonTableScreen.setPokemon(null);
                }
                this.screen.refreshTotals();
                // itemId is read again after refreshTotals; zero or below skips the packet and
                // turns the detail table off instead.
                short s = itemSlot5.itemId;
                if (s > 0) {
                    // Clearing sortState here also turns off the low-price check in case 5 until
                    // sortState is set again.
                    this.screen.sortState = null;
                    GameSession gameSession = AppState.licenseState;
                    ModeCode modeCode = ModeCode.ONE;
                    ClientConnection2 clientConnection = gameSession.connection;
                    ShortPayloadEncoder shortPayloadEncoder = new ShortPayloadEncoder();
                    shortPayloadEncoder.header = modeCode;
                    shortPayloadEncoder.checksum = s;
                    clientConnection.sendPacket(shortPayloadEncoder);
                    // The button stays disabled after the request; this task never re-enables it
                    // on this path.
                    this.screen.actionButton.setEnabled(false);
                    return;
                }
                this.screen.detailTable.setActive(false);
                return;
            }
            case 0: {
                this.screen.refreshTotals();
                return;
            }
            case 5: {
                Button3 actionButton = this.screen.actionButton;
                // The button is disabled first and re-enabled only on the two paths that show a
                // confirm dialog; it stays off after a direct send or a cancel.
                actionButton.setEnabled(false);
                int price = this.screen.priceColumn.value;
                int n3 = this.screen.maxValue;
                BrokerWindow brokerWindow = this.screen.host;
                // The action goes ahead only when price is at least screen.maxValue; otherwise the
                // player gets string 5895 with maxValue formatted, and the event is cancelled.
                if (price >= n3) {
                    PokemonInstance selected = this.screen.columnTable.selected;
                    ItemSlotBase itemSlot5 = this.screen.itemTable;
                    TimeSpan timeSpan;
                    short count;
                    ModeCode modeCode;
                    // A selected pokemon is sent alone with count 1 under ModeCode.ZERO. Without
                    // one, the item slot's channelType and quantity are used under ModeCode.ONE,
                    // and a non-positive channel or quantity cancels.
                    if (selected != null) {
                        modeCode = ModeCode.ZERO;
                        timeSpan = (TimeSpan) selected.cache;
                        count = 1;
                    } else {
                        if (!itemSlot5.channelType.isPositive()) {
                            brokerWindow.handleEvent(StatusCode.CANCELED);
                            return;
                        }
                        count = itemSlot5.quantity;
                        if (count <= 0) {
                            brokerWindow.handleEvent(StatusCode.CANCELED);
                            return;
                        }
                        modeCode = ModeCode.ONE;
                        timeSpan = itemSlot5.channelType;
                    }
                    if (selected != null) {
                        PetStats stats = selected.stats;
                        boolean needsConfirm = false;
                        int n2;
                        // The checks run in order, so a pokemon with both flags is held to the
                        // 7,500,000 limit. For example, isFlag8 false, hasFlagAlpha true and price
                        // 500000 picks message id 5019.
                        if (stats.isFlag8() && price < 7500000) {
                            needsConfirm = true;
                            n2 = 5062;
                        } else if (stats.hasFlagAlpha() && price < 600000) {
                            needsConfirm = true;
                            n2 = 5019;
                        } else {
                            n2 = 0;
                        }
                        if (needsConfirm) {
                            App app = App.instance;
                            String[] strings = new String[2];
                            strings[0] = Strings2.format(n2, selected.getDisplayName());
                            StringBuilder builder = new StringBuilder("$");
                            strings[1] = ViewUtils3.formatTo(NumberFormat.getInstance(), price, builder);
                            String message = Strings2.format(8044, strings);
                            // The final argument is 0 on this path and 1 on the item dialog path
                            // below.
                            ActionPacketSendTask dispatchTask7 = new ActionPacketSendTask(modeCode, timeSpan, price, count, 0);
                            ConfirmDialog8 dialog = new ConfirmDialog8(message, dispatchTask7, null);
                            dialog.dismissed = true;
                            app.showDialog(dialog);
                            actionButton.setEnabled(true);
                            return;
                        }
                    }
                    // The direct send happens unless mode is ONE, sortState is set with a positive
                    // size, and price is under 45% of that size. For example, size 1000 gives a
                    // bound of 450, so 449 asks for confirmation and 450 sends at once.
                    ItemGroup2 itemGroup2;
                    int size;
                    // Prices far below the group's reference ask for confirmation first
                    if (modeCode != ModeCode.ONE || (itemGroup2 = this.screen.sortState) == null || (size = itemGroup2.size) <= 0 || !(price < size * 0.45f)) {
                        AppState.licenseState.sendActionPacket(modeCode, timeSpan, price, count);
                        return;
                    }
                    GameItem item = ItemRegistry2.INSTANCE.getOrCreate(itemSlot5.itemId);
                    App app = App.instance;
                    String[] strings = new String[3];
                    strings[0] = NumberFormat.getInstance().format(itemSlot5.quantity);
                    strings[1] = Strings2.get(item.nameId);
                    StringBuilder builder = new StringBuilder("$");
                    strings[2] = ViewUtils3.formatTo(NumberFormat.getInstance(), price, builder);
                    String message = Strings2.format(5907, strings);
                    ActionPacketSendTask dispatchTask7 = new ActionPacketSendTask(modeCode, timeSpan, price, count, 1);
                    ConfirmDialog8 dialog = new ConfirmDialog8(message, dispatchTask7, null);
                    dialog.dismissed = true;
                    // Unlike the pokemon dialog, this one starts a countdown of 1000 before it is
                    // shown.
                    dialog.startCountdown(1000);
                    app.showDialog(dialog);
                    actionButton.setEnabled(true);
                    return;
                }
                AppState.licenseState.notifyGame(Strings2.format(5895, NumberFormat.getInstance().format(this.screen.maxValue)));
                brokerWindow.handleEvent(StatusCode.CANCELED);
                return;
            }
            // Opens a slot menu over the column table, built from the primary window's
            // SlotRegistry with an ActionHandler3 using code 15.
            case 4: {
                ScreenUpdater columnTable = this.screen.columnTable;
                SlotRegistry slotRegistry = AppState.licenseState.primaryWindow;
                KeyboardMenuManager.openMenu(Clock2.buildSlotMenu(new ActionHandler3(columnTable, 15, slotRegistry), slotRegistry), columnTable);
                return;
            }
            case 3: {
                // With a pokemon selected, the item slot is emptied by dropping null and the
                // detail table is turned off, so the pokemon and the item are never both kept.
                if (this.screen.columnTable.selected != null) {
                    this.screen.itemTable.onDrop(null);
                    this.screen.detailTable.setActive(false);
                }
                this.screen.refreshTotals();
                return;
            }
            case 2:
        }
        // Reached only from case 2; the menu's last argument is true when the slot holds a
        // positive itemId.
        Transformer2 multiMode = Clock2.DEFAULT_TYPE;
        ItemSlotBase itemSlot5 = this.screen.itemTable;
        KeyboardMenuManager.openMenu(Clock2.createMenu(itemSlot5, multiMode, itemSlot5.itemId > 0), itemSlot5);
    }
}
