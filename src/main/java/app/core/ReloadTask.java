/*
 * Runs one of two actions against a MysteriousGemScreen. Mode 0 applies the slider choice to the
 * session and calls onDrop(null) on the amount slider. It then sets the cost slider quantity to
 * quantity minus selectedIndex, capped at 9999, and closes the HUD overlay when that quantity is
 * below 1. Any other mode acts only while the amount slider is active: it collects the best
 * matching entry per banner category and shows the entries as buttons in a centered menu, or a
 * label when none match.
 */
package app.core;

import app.core.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

// Runs one of two actions on the owning screen, selected by mode.
public final class ReloadTask implements Runnable {
    public final int mode;
    public final MysteriousGemScreen owner;

    public ReloadTask(MysteriousGemScreen owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        MysteriousGemScreen owner = this.owner;
        switch (this.mode) {
            case 0:
                GameSession ss = AppState.licenseState;
                // applyAction reads the amount slider's item and quantity before onDrop(null) is
                // called on that slider, so the order matters if onDrop changes them.
                ss.applyAction(owner.costSlider.itemId,
                        owner.costSlider.item,
                        owner.amountSlider.item,
                        owner.amountSlider.quantity,
                        (byte) -1);
                owner.amountSlider.onDrop(null);

                // Example: quantity 12 with selectedIndex 5 gives 7. The value is capped at 9999
                // before the cast to short, and a result of 0 or less triggers the overlay close
                // below.
                owner.costSlider.setItem(
                        (byte) 0,
                        owner.costSlider.itemId,
                        (short) Math.min(owner.costSlider.quantity - owner.selectedIndex,
                                9999));

                // The null check skips the close when no overlay is open; after a close the field
                // is nulled so it cannot be closed twice.
                if (owner.costSlider.quantity < 1) {
                    MainHud hud = MainHud.instance;
                    if (hud.overlay != null) {
                        hud.overlay.close();
                        hud.overlay = null;
                    }
                }
                return;

            default:
                if (owner.amountSlider.isActive()) {
                    WrappingFilter dialog = new WrappingFilter();
                    GameSession session = AppState.licenseState;
                    SlotTable2 table = session.getJob(session.activeSlot);

                    ArrayList<ItemEntry> candidates = new ArrayList<>();

                    short[] table3 = MysteriousGemScreen.bannerIds;
                    // Reads the first 17 entries of bannerIds, so that table must hold at least 17
                    // values or the loop throws.
                    for (int i = 0; i < 17; ++i) {
                        short catId = table3[i];
                        ItemEntry best = null;

                        // Categories for which hasCapacity returns false skip the lookup and add
                        // no candidate.
                        if (table.hasCapacity((byte) -1, catId, (short) 1)) {
                            short helpId = GameUtils.resolveItemId(catId);
                            // The stream runs while holding the lock on table.entries, so other
                            // code synchronized on that map cannot change it during the scan.
                            synchronized (table.entries) {
                                // Keeps the entry with the highest key from DispatchFunction(8)
                                // among those matching helpId; if nothing matches, best stays
                                // null.
                                best = (ItemEntry) table.entries.values().stream()
                                        .filter(new ShortMatchPredicate(helpId))
                                        .max(Comparator.comparing(new DispatchFunction(8)))
                                        .orElse(null);
                            }
                        }

                        if (best != null) {
                            candidates.add(best);
                        }
                    }

                    // Sorting uses ItemEntry's natural order, so the menu follows that order, not
                    // the order of bannerIds.
                    Collections.sort(candidates);

                    for (ItemEntry entry : candidates) {
                        SpriteMenuButton btn = new SpriteMenuButton(
                                (int) entry.source.level + "x " + entry.getText(),
                                TileCache.instance.resolve(entry.info, false),
                                3, 3, 24, 24,
                                new DispatchTask11(owner, 4, entry),
                                false);
                        dialog.addItem(btn);
                    }

                    Button3 okBtn = owner.okButton;
                    // With no candidates the dialog gets a fallback label, so it is never shown
                    // with no items.
                    if (dialog.entries.size() < 1) {
                        dialog.addLabel(Strings2.get(6007), null);
                    }
                    KeyboardMenuManager.showCentered(dialog, okBtn, owner.amountSlider);
                }
        }
    }

}
