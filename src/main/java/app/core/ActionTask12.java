/*
 * Runs one of four auction actions for a request, chosen by taskType, when executed as a Runnable.
 * Tasks 0, 1 and 2 act only if the host window's standalone flag is set, and otherwise post string
 * 8029 as a game notification. Any other taskType switches the host to the screen's mode and opens
 * a confirmation or amount dialog. Each dialog carries the same request back through AuctionAction
 * codes 2 to 4, PriceConfirmListener or FrameListener code 5.
 */
package app.core;

import java.text.NumberFormat;

public final class ActionTask12 implements Runnable {

    public final int taskType;
    public final AuctionScreen context;
    public final UnitStats request;

    public ActionTask12(AuctionScreen context, UnitStats request, int taskType) {
        this.taskType = taskType;
        this.context = context;
        this.request = request;
    }

    @Override
    public void run() {
        int taskType = this.taskType;
        UnitStats request = this.request;
        AuctionScreen context = this.context;

        switch (taskType) {
            default: {
                BrokerWindow tab = context.host;
                tab.selectedTab = context.mode;
                if (request.owner == ModeCode.ONE) {
                    // Only the first AmountDialog found under the app is removed; a null lookup
                    // skips the removal.
                    AmountDialog existing = (AmountDialog) ItemTooltipUtil.findChildOfType(App.instance, AmountDialog.class);
                    if (existing != null) {
                        App.instance.onChildRemoved(existing);
                    }

                    GameItem c = ItemRegistry2.INSTANCE.getOrCreate(request.width);
                    String itemName = Strings2.get(c.nameId);

                    ViewBase2 dialogView;
                    // Range 0 or 1 opens a plain confirmation fixed at quantity "1", answered by
                    // AuctionAction code 3. Range 5, say, opens an AmountDialog given 5, and its
                    // choice goes to PriceConfirmListener.
                    if (request.range < 2) {
                        dialogView = new ConfirmDialog8(
                                Strings2.format(8039,
                                        "1",
                                        itemName,
                                        ViewUtils3.formatTo(NumberFormat.getInstance(), request.totalCost, new StringBuilder("$"))
                                ),
                                new AuctionAction(request, 3),
                                tab.getHandler()
                        );
                    } else {
                        dialogView = new AmountDialog(
                                Strings2.format(8031, itemName),
                                request.range,
                                new PriceConfirmListener(itemName, request),
                                tab.getHandler()
                        );
                    }
                    App.instance.show(dialogView);
                    return;
                }

                // Other owners get a table holding the request row, and confirming sends
                // AuctionAction code 4; only owner ZERO adds a message cell.
                TableWidget2 tw = new TableWidget2();
                FlexLayout cv = tw.model;
                BrokerWindow.renderRow(request, cv);
                Cell2 messageCell;
                ModeCode peer = request.owner;
                if (peer == ModeCode.ZERO) {
                    PetStats petStats = request.bounds;
                    // Owner ZERO requires pet stats; null bounds throws IllegalArgumentException
                    // before any dialog opens.
                    if (petStats == null) {
                        throw new IllegalArgumentException();
                    }
                    byte shiny = petStats.shinyValue;
                    short speciesId = petStats.speciesId;
                    // The limit check is skipped only when flag4 is set and flag2 is not, and that
                    // case shows message 8057 instead.
                    if (!petStats.isFlag4() || request.bounds.isFlag2()) {
                        PlayerLevel lv = AppState.licenseState.serverConfig;
                        int minLv = AppState.levelInfo.phase;
                        // A shinyValue above the limit that serverConfig returns for
                        // AppState.levelInfo.phase shows message 8038 with the species and value;
                        // otherwise lookup text 8032 is shown.
                        if (shiny > lv.getLimit(minLv)) {
                            // Species names sit at string id speciesId + 150000, e.g. species 12
                            // reads string 150012.
                            messageCell = cv.createTextItem(Strings2.format(8038, Strings2.get(speciesId + 150000), Integer.toString(shiny)));
                            messageCell.tint = 4;
                            messageCell.padY(10.0f);
                            messageCell.padX(15.0f);
                        } else {
                            messageCell = cv.createLookupItem(8032);
                            messageCell.tint = 4;
                            messageCell.padY(10.0f);
                            messageCell.padX(10.0f);
                        }
                    } else {
                        messageCell = cv.createTextItem(Strings2.format(8057, Strings2.get(speciesId + 150000)));
                        messageCell.tint = 4;
                        messageCell.padY(10.0f);
                        messageCell.padX(15.0f);
                    }
                }
                App.instance.showNext(new ConfirmDialog8(tw, new AuctionAction(request, 4), tab.getHandler()));
                return;
            }
            case 2:
                // Sends a one-element array holding request.entity over the license connection.
                if (context.host.standalone) {
                    ArrayEncoder message = new ArrayEncoder();
                    message.values = new TimeSpan[]{request.entity};
                    AppState.licenseState.connection.sendPacket(message);
                } else {
                    AppState.licenseState.notifyGame(Strings2.get(8029));
                }
                break;
            case 1:
                if (!context.host.standalone) {
                    AppState.licenseState.notifyGame(Strings2.get(8029));
                } else {
                    // Shows the row with lookup text 8030; confirming sends AuctionAction code 2,
                    // and this dialog gets a null handler.
                    TableWidget2 tw = new TableWidget2();
                    FlexLayout cv = tw.model;
                    BrokerWindow.renderRow(request, cv);
                    Cell2 C = cv.createLookupItem(8030);
                    C.padX(10.0f);
                    C.padY(10.0f);
                    C.tint = 4;
                    C.build();
                    App.instance.showNext(new ConfirmDialog8(tw, new AuctionAction(request, 2), null));
                }
                break;
            case 0: {
                BrokerWindow tab = context.host;
                if (!tab.standalone) {
                    AppState.licenseState.notifyGame(Strings2.get(8029));
                } else {
                    // Cost is total minus 1, or for owner ONE total minus NumberUtil.share(total,
                    // 3) with tax 3. E.g. total 1 for another owner gives cost 0, which fails the
                    // feasibility check.
                    int total = request.totalCost;
                    int cost = total - 1;
                    int tax = 0;
                    if (request.owner == ModeCode.ONE) {
                        cost = total - NumberUtil.share(total, 3);
                        tax = 3;
                    }

                    boolean feasible = cost >= 1;
                    // The lower bound cap is capA, except for owner ZERO. That owner uses limitA
                    // when its pet stats have flag alpha, and thresholdA truncated to int when the
                    // stats are null or lack the flag.
                    int cap = GameConfig.capA;
                    if (request.owner == ModeCode.ZERO) {
                        PetStats item = request.bounds;
                        if (item == null || !item.hasFlagAlpha()) {
                            cap = (int) GameConfig.thresholdA;
                        } else {
                            cap = GameConfig.limitA;
                        }
                    }

                    // E.g. with cap 50 and an owner other than ONE, total 40 gives cost 39 and
                    // message 8059. Total 100 gives cost 99 and opens a dialog given cap 50 and
                    // cost 99 twice.
                    if (!feasible || cap > cost) {
                        AppState.licenseState.notifyGame(Strings2.get(8059));
                    } else {
                        // The prompt is string 8060 with levelA truncated to int and a trailing
                        // newline; the chosen result goes to FrameListener code 5.
                        SteppedAmountDialog dialog = new SteppedAmountDialog(
                                Strings2.format(8060, "" + (int) GameConfig.levelA) + "\n",
                                cap, cost, cost, tax,
                                new FrameListener(tab, 5, request),
                                tab.getHandler()
                        );
                        App.instance.show(dialog);
                    }
                }
                break;
            }
        }
    }
}
