/*
 * Runs one of five UI actions, chosen by kind. Each action casts target to the type it needs and
 * reads forceFlag as its own switch. Kind 0 either resets a view's window insets state or asks the
 * input method to show the keyboard. Kind 1 decides how a battle move is submitted, possibly
 * behind a confirm dialog. Kind 2 rebuilds a card panel, kind 3 sends the chosen auction entities,
 * and any other kind locks the trade confirm button and records this side's choice.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ActionRunner implements Runnable {
    /**
     * Selects the branch in run; every value above 3 takes the default branch.
     */
    public final int kind;
    /**
     * Must be an instance of the type that the chosen kind casts to, or run throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * Its meaning depends on kind: a reset-first request for kind 0, a confirm-first request for
     * kind 1, select-last for kind 2, send-versus-notify for kind 3, and skip-everything in the
     * default branch.
     */
    public final boolean forceFlag;

    public ActionRunner(int kind, Object target, boolean forceFlag) {
        this.kind = kind;
        this.target = target;
        this.forceFlag = forceFlag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                View view = (View) this.target;
                // With forceFlag set, a found insets controller is reset and the keyboard request
                // below is skipped; when no controller is found, the code falls through to showing
                // the keyboard.
                if (this.forceFlag) {
                    WeakHashMap cache = ViewHelper.sViewPropertyCache;
                    WindowInsetsHelper controller;
                    // Below API 30 the controller is built from the activity window. The loop
                    // unwraps ContextWrappers until it meets an Activity, and ends with null for a
                    // non-wrapper context or for an activity without a window.
                    if (Build.VERSION.SDK_INT < 30) {
                        // Walk the context chain up to the hosting activity
                        Context context = view.getContext();
                        while (true) {
                            if (context instanceof ContextWrapper) {
                                if (!(context instanceof Activity)) {
                                    context = ((ContextWrapper) context).getBaseContext();
                                    continue;
                                }
                                Window window = ((Activity) context).getWindow();
                                if (window != null) {
                                    controller = new WindowInsetsHelper(window, view);
                                    break;
                                }
                            }
                            controller = null;
                            break;
                        }
                    } else {
                        // From API 30 up, the controller is taken from the view itself.
                        controller = InsetsControllers.getInsetsController(view);
                    }
                    if (controller != null) {
                        controller.insetsController.resetState();
                        return;
                    }
                }
                Context context = view.getContext();
                int sdk = Build.VERSION.SDK_INT;
                Object service;
                // On API 23 and up, the input method manager is fetched through a helper;
                // otherwise its service name is looked up by class, and a null name yields a null
                // service.
                if (sdk >= 23) {
                    service = SystemServices.getInputMethodService(context);
                } else {
                    String serviceName;
                    if (sdk >= 23) {
                        serviceName = SystemServices.getInputMethodServiceName(context);
                    } else {
                        serviceName = (String) ServiceNames.byClass.get(InputMethodManager.class);
                    }
                    service = serviceName != null ? context.getSystemService(serviceName) : null;
                }
                ((InputMethodManager) service).showSoftInput(view, 1);  // SHOW_IMPLICIT
                return;
            }
            case 1: {
                BattleScreen2 screen = (BattleScreen2) this.target;
                // Nothing happens unless the screen accepts input and a target is selected.
                if (!screen.canAct() || screen.selectedTarget == null) {
                    break;
                }
                TileGameState battle = screen.battle;
                boolean randomized = battle.randomized;
                Widget topPanel = screen.topPanel;
                String notice;
                // A non-randomized battle, or an opponent state that can't move, ends with the
                // state's description shown as a notice and the screen's controls shut down.
                if (!randomized) {
                    notice = battle.getPlayerState(battle.getOtherPlayerIndex()).getDescription();
                }
                else {
                    Module playerState = battle.getPlayerState(battle.getOtherPlayerIndex());
                    if (!playerState.isMovable()) {
                        notice = playerState.getDescription();
                    }
                    else if (!this.forceFlag) {
                        ActionType table = playerState.getTable();
                        String warning = null;
                        // Warnings come only from an ATTACK table. Each later check replaces the
                        // earlier text, so the phase check wins over the unit check, which wins
                        // over the open-tile check.
                        if (table == ActionType.ATTACK) {
                            int openTiles = battle.countOpenTiles(battle.getOtherPlayerIndex());
                            if (openTiles > 0) {
                                warning = Strings2.get(5046);
                            }

                            byte playerIndex = battle.getOtherPlayerIndex();
                            // The unit scan is skipped for ELEVEN battles. It stops at the first
                            // non-null inactive unit whose id compares at or above the session
                            // keys.
                            if (battle.playerStates[((int) playerIndex)].getTable() == ActionType.ATTACK && battle.type != TileKind.ELEVEN) {
                                BattleUnit[] units = battle.tiles[((int) playerIndex)];

                                int unitCount = units.length;
                                for (int index = 0; index < unitCount; ++index) {
                                    BattleUnit unit = units[index];
                                    if (unit != null && !unit.unitState.isActive() && BufferChecks.compare(unit.getUnitId(), AppState.licenseState.keys) >= 0) {
                                        warning = Strings2.get(5064);
                                        break;
                                    }
                                }
                            }

                            if (battle.isPhaseA()) {
                                warning = Strings2.get(5076);
                            }

                            // Any warning defers submission to UiActionTask2 20 behind a
                            // confirm dialog with a 10000 ms countdown.
                            if (warning != null) {
                                App app = App.instance;
                                ConfirmDialog8 dialog = new ConfirmDialog8(warning, new UiActionTask2(screen, 20), screen.runButton);
                                dialog.dismissed = true;
                                dialog.startCountdown(10000);
                                app.showDialog("confirm-widget-warning", dialog);
                                break;
                            }
                        }

                        // Reached when there is no warning, or when the table isn't ATTACK; it
                        // sends the selected target as a CODE_3 packet.
                        screen.submitAction(new ProtocolPacket(screen.selectedTarget, Kind2.CODE_3));
                        break;
                    }
                    else {
                        App app = App.instance;
                        ConfirmDialog8 dialog = new ConfirmDialog8(Strings2.get(5039), new UiActionTask2(screen, 19), screen.runButton);
                        dialog.dismissed = true;
                        app.show(dialog);
                        break;
                    }
                }

                screen.showNotice(notice);
                screen.showBackdrop();
                topPanel.setActive(false);
                screen.closeOverlay();
                screen.setMenuVisible(false);
                break;
            }
            case 2: {
                CardBuilder builder = (CardBuilder) this.target;
                CardPanel cardPanel = builder.cardPanel;
                // Clears headers, footers and tabs and drops the current card, so the panel is
                // rebuilt from nothing.
                cardPanel.headerList.clear();
                cardPanel.footerList.clear();
                ArrayList items = cardPanel.tabs;
                items.clear();
                cardPanel.current = null;
                for (CardItem card : (ArrayList<CardItem>) builder.cards) {
                    String title = card.title;
                    cardPanel.addCard(builder.cardFor(card), title);
                }

                if (this.forceFlag) {
                    // Selects the item at the last index of tabs as they stand after the loop,
                    // before the trailing card is added; with an empty tabs list the index is -1.
                    cardPanel.select(cardPanel.itemAt(items.size() - 1));
                }

                // A final card built from null always closes the list.
                String lastTitle = Strings2.get(1533);
                cardPanel.addCard(builder.cardFor(null), lastTitle);
                break;
            }
            case 3: {
                AuctionScreen screen = (AuctionScreen) this.target;
                if (!this.forceFlag) {
                    AppState.licenseState.notifyGame(Strings2.get(8029));
                } else {
                    ArrayList<TimeSpan> monsters = new ArrayList<>();
                    for (UnitStats slot : screen.lastSlots) {
                        // Only non-null slots at stage 1 or with positive speed contribute their
                        // entity.
                        if (slot != null && (slot.stage == 1 || slot.speed > 0)) {
                            monsters.add(slot.entity);
                        }
                    }
                    // An empty selection only posts a notice; otherwise every collected entity
                    // goes out in a single ArrayEncoder packet.
                    if (monsters.isEmpty()) {
                        AppState.licenseState.notifyGame(Strings2.get(7989));
                    } else {
                        GameSession gameState = AppState.licenseState;
                        TimeSpan[] keys = monsters.toArray(new TimeSpan[0]);
                        ArrayEncoder encoder = new ArrayEncoder();
                        encoder.values = keys;
                        gameState.connection.sendPacket(encoder);
                    }
                }
                break;
            }
            default: {
                MultiSelection selector = (MultiSelection) this.target;
                // Only a false forceFlag acts. The button is disabled and relabeled before the
                // one-byte packet is sent, then this side's flag is set and the slots are
                // refreshed; true does nothing.
                if (!this.forceFlag) {
                    selector.confirmButton.setEnabled(false);
                    selector.confirmButton.setText2(Strings2.get(1956));
                    AppState.licenseState.connection.sendPacket(new ByteWriter((byte) 2));
                    SlotPair3 state = selector.tradeState;
                    state.sideFlagsA[state.side] = true;
                    selector.refreshSlots();
                }
                break;
            }
        }
    }
}
