/*
 * A slot screen that labels its item with a count and a name and accepts dropped items. A dropped
 * stack of more than one opens an amount dialog, or re-registers one that is already open, instead
 * of filling the slot. A single item fills the slot and copies the source's time span into
 * channelType, and a null drop clears it. Pressing the confirm input runs onClick.
 */
package app.core;

public final class ItemPromptScreen extends ItemSlotBase
{
    /**
     * Every setItem call resets this to TimeSpan.ZERO, so onDrop must assign it after calling
     * setItem.
     */
    public TimeSpan channelType;

    @Override
    public final void updateItemView() {
        AppState.initPlatform();
        CompressedTextIterator.reset();
        this.textLimit = 100;
        // Ids below 1 mean an empty slot, so both label and icon are cleared.
        if (this.itemId < 1) {
            this.setLabel("");
            this.setIcon(null);
        } else {
            GameItem item = ItemRegistry2.INSTANCE.getOrCreate(this.itemId);
            // Negative quantities hide the count. Otherwise a quantity of 3 gives "3x " plus the
            // item name, passed to Strings.abbreviate with 20.
            if (this.quantity > -1) {
                this.setLabel(Strings.abbreviate(20, (int) this.quantity + "x " + Strings2.get(item.nameId)));
            } else {
                this.setLabel("");
            }
        }
    }

    @Override
    public final void layoutButtons() {
        AppState.initPlatform();
        this.placeTitle(300, 100);
        this.placeIcon(300, 100);
        this.placeCount(300, 100);
    }

    @Override
    public final void setItem(byte kind, short itemId, short quantity)
    {
        this.channelType = TimeSpan.ZERO;
        super.setItem(kind, itemId, quantity);
    }

    @Override
    public final void onDrop(ItemEntry itemEntry)
    {
        TimeSpan timeSpan;
        if (itemEntry != null)
        {
            GameItem itemInfo = itemEntry.info;
            if (itemInfo == null)
            {
                return;
            }

            SlotInfo slotInfo = itemEntry.source;
            short quantity = slotInfo.level;
            App root;
            // Stacks above one never fill the slot here; the amount dialog, built with a
            // ValueCallback2 for this entry, handles the chosen amount.
            if (quantity > 1)
            {
                root = App.instance;
                AmountDialog dialog = (AmountDialog) ItemTooltipUtil.findChildOfType(root, AmountDialog.class);
                if (dialog != null)
                {
                    DialogRegistry.register(dialog);
                    return;
                }

                String name = Strings2.get(itemInfo.nameId);
                String prompt = Strings2.format(8033, name);
                AmountDialog confirmDialog = new AmountDialog(prompt, quantity, new ValueCallback2(this, itemEntry, 1), null);
                App.instance.addChild(confirmDialog);
                return;
            }

            this.setItem(slotInfo.kind, slotInfo.slot, quantity);
            timeSpan = slotInfo.timeSpan;
        }
        else
        {
            this.setItem((byte) 0, (short) 0, (short) 0);
            timeSpan = TimeSpan.ZERO;
        }

        this.channelType = timeSpan;
    }

    @Override
    public final boolean onMouseEvent(KeyEvent2 keyEvent2)
    {
        // Only a pressed confirm input is consumed here; all other events go to the superclass.
        if (ConversionUtils.isFlagEnabled(keyEvent2.type) &&
            keyEvent2.isPressed() &&
            DateFormats.matchesInput(keyEvent2.keyCode, ActionTypes.CONFIRM))
        {
            this.onClick.run();
            return true;
        }
        return super.onMouseEvent(keyEvent2);
    }

    public ItemPromptScreen(short x, TimeSpan channelType, short y, short effectType, boolean reverseEffect)
    {
        super(x, channelType, y, effectType, reverseEffect);
    }
}
