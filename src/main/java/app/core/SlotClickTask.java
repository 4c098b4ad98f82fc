package app.core;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A slot of the seed dialog (SeedPlantDialog3) touched (action 5): shows the slot's item menu, as
 * DispatchRunnable3 11 shows it for a SeedPlantDialog's slot; an entry picked goes in the slot.
 */
public class SlotClickTask implements Runnable {
    public Object[] args = new Object[0];

    public int action;

    public SlotClickTask() {
    }

    public SlotClickTask(SeedPlantDialog3 arg0, ItemSlotBase arg1, int arg2, int arg3) {
        this.args = new Object[]{arg0, arg1, arg2, arg3};
        this.action = arg3;
    }

    @Override
    public void run() {
        if (this.action != 5) {
            return;
        }
        SeedPlantDialog3 dialog = (SeedPlantDialog3) this.args[0];
        ItemSlot slot = (ItemSlot) this.args[1];
        int index = (Integer) this.args[2];
        if (!slot.isEnabled()) {
            return;
        }
        WrappingFilter menu = new WrappingFilter();
        SlotTable2 table = AppState.licenseState.jobSlots[1];
        ArrayList<ItemEntry> items = new ArrayList<>();
        ShortSet seen = new ShortSet();
        // One entry per kind of item the slot takes: those with details, as ItemSlot.onDrop
        // accepts them (the seeds' check, isValidSeed, is SeedPlantDialog's).
        for (ItemEntry entry : table.snapshot()) {
            if (!seen.contains(entry.source.slot) && entry.info != null && entry.info.hasDetails()) {
                items.add(entry);
                seen.addValue(entry.source.slot);
            }
        }
        Collections.sort(items);
        for (ItemEntry entry : items) {
            menu.add(new SpriteMenuButton(table.sumOf(entry.source.slot) + "x " + entry.getText(),
                    TileCache.instance.resolve(entry.info, false), 3, 3, 24, 24, () -> slot.onDrop(entry), true));
        }
        if (menu.entries.size() < 1) {
            menu.addItem(Strings2.get(6007), null);
        }
        // The next slot anchors the menu, the last slot's the close button.
        Button3 anchor = index < dialog.slots.length - 1 ? dialog.slots[index + 1] : dialog.closeButton;
        KeyboardMenuManager.showCentered(menu, anchor, slot);
    }
}
