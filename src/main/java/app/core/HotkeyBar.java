/*
 * Shows one hotbar slot per channel of the given ChannelBank as a table widget. It tracks the
 * selected slot, and a pressed key uses the first slot whose item kind matches that key. The click
 * handler is created before layoutSlots runs because the layout hands it to every slot.
 */
package app.core;

public final class HotkeyBar extends TableWidget2
{
    public final ChannelBank model2;
    public final HotbarSlot[] slots;
    public final boolean centered;
    public HotbarSlot selectedSlot;
    public HotbarSlot hoveredSlot;
    public final ActivityHolder clickHandler;
    public final boolean showLabels;


    public HotkeyBar(ChannelBank channelBank, boolean centered, boolean showLabels)
    {
        this.clickHandler = new ActivityHolder(12, this);

        this.setName("hotkeybar");
        this.model2 = channelBank;
        // The slot count comes from context.weight; layoutSlots reads channels at each index below
        // it.
        this.slots = new HotbarSlot[channelBank.context.weight];
        this.centered = centered;
        this.showLabels = showLabels;
        this.layoutSlots();
    }

    /**
     * Reselecting the current slot does nothing. Otherwise the old slot's drop state is cleared
     * and the new slot's is set, and null just clears the selection.
     */
    public final void setSelectedSlot(HotbarSlot itemSlot)
    {
        if (itemSlot != this.selectedSlot)
        {
            if (this.selectedSlot != null) {
                this.selectedSlot.setDropState(false, false);
            }

            selectedSlot = itemSlot;
            if (itemSlot != null)
            {
                if (itemSlot != hoveredSlot)
                {
                    itemSlot.getClass();
                }
                itemSlot.setDropState(true, true);
            }
        }
    }

    public final void selectFromEvent(KeyEvent2 event)
    {
        if (hoveredSlot != null)
        {
            // The HUD-wide lookup is tried first. If no slot is hit there, this bar's own lookup
            // decides, and the selection is cleared when it finds none.
            Widget widget = MainHud.instance.findWidgetAt(event.x, event.y);
            if (widget instanceof HotbarSlot)
            {
                setSelectedSlot((HotbarSlot)widget);
                return;
            }

            widget = this.findWidgetAt(event.x, event.y);
            setSelectedSlot((widget instanceof HotbarSlot) ? (HotbarSlot) widget : null);
        }
    }

    @Override
    public boolean handleInput(KeyEvent2 event)
    {
        if (ConversionUtils.isFlagEnabled(event.type) && event.isPressed())
        {
            App app = App.instance;
            app.getClass();

            // no confirm window open: default handling
            if (App.hasFocus(app) && MainHud.instance.confirmWindow == null)
            {
                return super.handleInput(event);
            }

            if (event.isConsumed()) {
                return super.handleInput(event);
            }

            // scan slot list
            HotbarSlot[] slots = this.slots;
            // Only the first slot whose item kind matches the key is tried; if its use fails, the
            // event falls through to the default handling.
            for (HotbarSlot slot : slots)
            {
                if (DateFormats.matchesInput(event.keyCode, slot.item.getKind()))
                {
                    // attempt use, then consume the event
                    if (slot.useItem()) {
                        return true;
                    }
                    break;
                }
            }
        }

        return super.handleInput(event);
    }

    public final void layoutSlots()
    {
        Layout2 layout = this.model;
        layout.clear();

        for (int i = 0; i < this.slots.length; i = (short)(i + 1))
        {
            HotbarSlot itemSlotWidget = new HotbarSlot(this.model2, this.model2.channels[i], this.showLabels);
            this.slots[i] = itemSlotWidget;
            itemSlotWidget.tooltip = this.clickHandler;
            // There is no gap before the first slot and a gap of 5 before each later one. Centred
            // bars stack slots in rows with top padding, and other bars line them up with left
            // padding, so slot 2 on an uncentred bar gets padLeft 5.
            short padConst = (i != 0) ? (short) 5 : 0;
            Cell2 cell = layout.add(itemSlotWidget);
            cell.padLeft(centered ? 0.0f : (float)padConst);
            cell.padTop((float) (centered ? padConst : 0));
            if (centered) {
                layout.row();
            }
        }
    }
}
