/*
 * An item slot widget. When an entry is dropped on it, it checks the item's definition, fills the
 * slot with one unit of the source item, passes the slot to its previewer and fires one randomly
 * chosen enabled button. Dropping null empties the slot. Setting an item resets mode and
 * reactivates the dialog.
 */
package app.core;

public final class GameView extends ItemSlotBase {
    public Button3[] buttons;
    public TimeSpan mode;
    public Previewer sender;
    public Widget dialog;
    public Widget overlay;

    @Override
    public final void onMeasure(Event3 event) {
        super.onMeasure(event);
        // The size is never below 42 by 42; for example, a minimum width of 30 still gives 42.
        this.setSize(Math.max(42, this.getMinWidth()), Math.max(42, this.getMinHeight()));
    }

    @Override
    public final void setItem(byte kind, short slot, short count) {
        this.mode = TimeSpan.ZERO;
        Widget current = this.dialog;
        if(current != null) {
            current.setActive(true);
        }

        App.instance.clearSelection();
        super.setItem(kind, slot, count);
    }

    @Override
    public final void onDrop(ItemEntry entry) {
        if(entry != null) {
            GameItem item = entry.info;
            if(item == null) {
                return;
            }

            ItemDef def = item.owner;
            if(def == null || !def.hasExtraFlag()) {
                // Items with no definition, or whose definition lacks the extra flag, are refused
                // with a message and the slot is left as it was.
                AppState.licenseState.notifyGame(Strings2.get(8503));
                return;
            }

            Widget shown = this.overlay;
            if(shown != null) {
                shown.setActive(false);
                this.setActive(false);
            }

            SlotInfo source = entry.source;
            this.setItem(source.kind, source.slot, (short)1);
            // mode is set only after setItem, because setItem resets it to ZERO.
            this.mode = source.timeSpan;
            this.sender.setSlot(source.kind, (byte)0, item.owner.category, item.owner.code);
            Button3[] choices = this.buttons;
            if(choices != null && choices.length > 0) {
                // try random buttons until an enabled one is hit, giving up after 20000 attempts
                for(int attempt = 0; attempt < 20000; ++attempt) {
                    Button3 button = choices[RandomUtil.nextBelow(choices.length)];
                    if(button.enabled) {
                        button.state.dispatchChange();
                        break;
                    }
                }
            }
        } else {
            this.setItem((byte)0, (short)0, (short)0);
            this.mode = TimeSpan.ZERO;
        }
    }

    public GameView(short id, TimeSpan span, short first, short second, boolean flag) {
        super(id, span, first, second, flag);
    }
}
