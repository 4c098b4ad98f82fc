package app.core;

import java.util.ArrayList;

/**
 * {@link Runnable} running one of the battle panel's actions, chosen by {@link #mode}.
 */
public final class BattlePanelTask implements Runnable {
    public final int mode;
    public final BattlePanel panel;

    public BattlePanelTask(BattlePanel panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                // indexOf gives -1 when the current category is missing. Here that becomes -2, so
                // nothing happens.
                int i0 = panel.categories.indexOf(panel.category);
                i0--;
                // There is no wraparound: on the first category, i0 is -1 and nothing is selected.
                if (panel.categories.size() > i0 && i0 >= 0) {
                    panel.selectCategory((Direction2) panel.categories.get(i0));
                }

                break;
            case 1:
                // A missing category gives -1, which becomes 0, so the first category is selected.
                int i1 = panel.categories.indexOf(panel.category);
                i1++;
                // On the last category, i1 equals size and nothing is selected.
                if (panel.categories.size() > i1 && i1 >= 0) {
                    panel.selectCategory((Direction2) panel.categories.get(i1));
                }

                break;
            case 2:
                int index = panel.selectedIndex;
                // A negative or too large selectedIndex leaves the menu unshown.
                if (index >= 0 && index < panel.entries.length) {
                    ChannelBank chan = GameContext2.lookupClass(StorageTier.PREMIUM);
                    WrappingFilter menu = new WrappingFilter(Strings2.get(1408));

                    for (Slot4 slot : chan.channels) {
                        // Labels are 1-based: slotIndex 0 is shown as 1.
                        ButtonFactory btn = new ButtonFactory(Strings2.format(1413, "" + (slot.slotIndex + 1)));
                        // Each button carries its own slot and channel.
                        btn.action = new DispatchRunnable2(panel, chan, slot, 22);
                        menu.addItem(btn);
                    }

                    KeyboardMenuManager.showCentered(menu, panel.primaryButton, panel.primaryButton);
                }

                break;
            default:
                int index2 = panel.selectedIndex;
                if (index2 >= 0 && index2 < panel.entries.length) {
                    EntryWidget entry = panel.entries[index2];
                    RankedEntry2 ranked = entry.rankedEntry;
                    // Without a battle, ranked.entry keeps its earlier value.
                    if (AppState.activeController != null) {
                        // Count the items the battle's chosen actions already use, by item id.
                        CountMap counts = new CountMap();
                        for (ProtocolPacket slot : AppState.activeController.players3) {
                            // Only item actions that carry an item are counted.
                            if (slot != null && slot.type == Kind2.CODE_1) {
                                ItemEntry item = slot.extraData;
                                if (item != null) {
                                    counts.increment(item.source.slot);
                                }
                            }
                        }
                        // Pick the first stack not yet used up by the chosen actions.
                        for (ItemEntry item : (ArrayList<ItemEntry>) ranked.history) {
                            // With a stack of 2 and two chosen actions using that item, the stack
                            // is skipped. If every stack is skipped, ranked.entry is unchanged.
                            if (counts.count(item.source.slot) >= item.source.level) {
                                continue;
                            }
                            ranked.entry = item;
                            break;
                        }
                    }
                    int[] mOrdinals = CommandTypeSwitchMap.ordinalMap;
                    // This local mode shadows the field this.mode.
                    CommandType mode = ranked.parent.resolveIconMode(true);
                    // Mapped values other than 1 to 5 do nothing.
                    switch (mOrdinals[mode.value]) {
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            panel.showDetail(ranked.entry);
                            break;
                        case 1:
                            panel.sendPacket(ranked.parent.itemId, ranked.entry.source.timeSpan, TimeSpan.ZERO, (short) 1, (byte) -1);
                    }
                }
        }
    }
}
