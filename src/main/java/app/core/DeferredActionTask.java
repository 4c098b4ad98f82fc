/*
 * Runs one deferred UI action chosen by mode, reading four untyped payloads whose expected types
 * differ per case, so whoever builds the task must pass objects that fit its mode or the casts
 * fail. Mode 0 handles a menu item and mode 1 measures a view's bounds on screen. Mode 2 starts a
 * column animation and schedules two follow-up steps. Mode 3 either switches screens or shows a
 * confirm dialog, and mode 4 sends abilities into free slots of a set. Any other mode puts an item
 * on an inventory panel.
 */
package app.core;

import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;


public final class DeferredActionTask implements Runnable {
    public final int mode;
    public final Object payloadA;
    public final Object payloadB;
    public final Object payloadC;
    public final Object payloadD;

    public DeferredActionTask(Object a, Object b, Object c, Object d, int mode) {
        this.mode = mode;
        this.payloadA = a;
        this.payloadB = b;
        this.payloadC = c;
        this.payloadD = d;
    }

    @Override
    public void run()
  {
        switch (this.mode) {
            case 0: {
                // keepOpen is raised only while the previous target closes and is reset
                // afterwards; the item is then performed, with flag 4, only if it is enabled and
                // has a submenu.
                TargetRecord previous = (TargetRecord) this.payloadB;
                if (previous != null) {
                    CompatWrapper adapter = (CompatWrapper) this.payloadA;
                    ((ExpandableMenu) adapter.target).keepOpen = true;
                    previous.target.close(false);
                    ((ExpandableMenu) adapter.target).keepOpen = false;
                }
                MenuItem mi = (MenuItem) this.payloadC;
                if ((mi.isEnabled()) && (mi.hasSubMenu())) {
                    ((MenuBuilder) this.payloadD).performItemAction(mi, null, 4);
                }
                return;
            }

            case 1: {
                ViewTransitionHelper iconMenuView = (ViewTransitionHelper) this.payloadB;
                View itemView = (View) this.payloadC;
                Rect bounds = (Rect) this.payloadD;
                iconMenuView.getBoundsOnScreen(itemView, bounds);
                return;
            }

            case 2: {
                ColumnMoveRule gridHelper = (ColumnMoveRule) this.payloadA;
                gridHelper.table.slotSources[gridHelper.column].playAnimation(2, false, null);
                // Both follow-up steps receive this task, so they read the same payloads. The
                // first runs after 0.15 s; with sizes of 300 and 500 the second would run after
                // 1.0 s.
                Scheduler.schedule(new DeferredStep(this, 0), 0.15F);
                // The second step waits for the column move's two moves (as ColumnMoveRule plays them)
                // plus 200, divided by 1000.
                Scheduler.schedule(new DeferredStep(this, 1), (AnimationType.TYPE_167.size + 200 + AnimationType.TYPE_145.size) / 1000.0F);
                return;
            }

            case 3: {
                AppearanceSource stage = (AppearanceSource) this.payloadB;
                // Without a rename due and for a non-egg name, this switches screens and sends the
                // owner only once authed. Otherwise it shows a confirm dialog.
                if ((stage.rowTask == null) && (!stage.unit.isEggName())) {
                    App mainActivity = (App) this.payloadC;
                    mainActivity.setBlocking(true);
                    mainActivity.setScreen((CharacterSelectScreen) this.payloadA);

                    GameSession phpUtils = (GameSession) this.payloadD;
                    UnitData matchedRank = stage.unit;
                    // The screen switch and blocking stay in effect when the session is not
                    // authed; only the packet is skipped.
                    if (phpUtils.getConnectionState() != ConnectionPhase.AUTHED) {
                        return;
                    }
                    phpUtils.connection.sendPacket(new KeyEncoder(matchedRank.owner));
                    return;
                }
                App mainActivity = (App) this.payloadC;
                ConfirmDialog9 dialog = new ConfirmDialog9(mainActivity, stage);
                // Any open widget is closed before the dialog replaces it, so the app keeps one
                // message box reference at a time.
                Widget oldMessageBox = mainActivity.widget;
                if (oldMessageBox != null) {
                    oldMessageBox.close();
                }
                mainActivity.widget = dialog;
                mainActivity.addChild(dialog);
                return;
            }
            case 4: {
                MainHud mainHud = MainHud.instance;
                if ((mainHud != null) && (mainHud.view != null)) {
                    SetDefinition set = (SetDefinition) this.payloadB;
                    byte slotIndex = 0;
                    // Finds the first slot whose time span is non-positive; if there is none,
                    // slotIndex becomes -1 and a toast naming payloadC is shown.
                    while (slotIndex < set.slots.length) {
                        TimeSpan id = set.slots[slotIndex];
                        if (id.isNonPositive()) {
                            break;
                        }
                        slotIndex++;
                        slotIndex = (byte) slotIndex;
                    }
                    // no free slot found
                    if (slotIndex >= set.slots.length) {
                        slotIndex = -1;
                    }
                    if (slotIndex < 0) {
                        App.instance.showToast(Strings2.format(2306, (String) this.payloadC));
                        return;
                    }
                    // Each cell holding an element sends one ability, to consecutive slots
                    // starting at the free one. Going past slot 5 shows the toast and stops, and
                    // abilities already sent are kept. Example: free slot 4 and three filled cells
                    // send to 4 and 5, then stop.
                    Unit2[] arrayOfGridCell = (Unit2[]) this.payloadD;
                    for (Unit2 gridCell : arrayOfGridCell) {
                        ElementBase e = gridCell.getCell();
                        if (e != null) {
                            if (slotIndex > 5) {
                                App.instance.showToast(Strings2.format(2306, (String) this.payloadC));
                                return;
                            }
                            AppState.licenseState.sendAbility(set.id, slotIndex, (TimeSpan) e.cache);
                            slotIndex++;
                            slotIndex = (byte) slotIndex;
                        }
                    }
                }
            }
            // This break keeps mode 4 from running the inventory branch.
            break;
            // Any mode outside 0 to 4, negatives included, lands here.
            default:
                AppState.initPlatform();

                InventoryItemPanel panel = (InventoryItemPanel) this.payloadB;
                ItemEntry item = (ItemEntry) this.payloadC;
                panel.setItem(item);
        }
    }
}
