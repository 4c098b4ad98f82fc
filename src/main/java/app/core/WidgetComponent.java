/*
 * Item slot tied to a PokemonInstance that mirrors its item into a label, reports drops and clears
 * through sendSlotPacket, and clears itself on a modified mouse press.
 */
package app.core;

public final class WidgetComponent extends ItemSlotBase {
    public final TextLabel3 panel;
    public final PokemonInstance widgetData;
    public static final int DEFAULT_STATE = 0;

    public WidgetComponent(SlotRegistry group, PokemonInstance widget, FilteredSource panel, short short1) {
        super(short1,
            TimeSpan.ZERO, (short) -1, (short) 0, true);

        this.widgetData = widget;

        this.panel = panel;
        // Called only after panel is assigned, since the override skips all label updates while
        // panel is null.
        updateItemView();
        this.insetX = 6;
        this.insetY = 6;
        setTag("widget");
        this.onClick = new DispatchTask11(this, 22, group);
    }

    @Override
    public void updateItemView() {
        super.updateItemView();

        var panel = this.panel;
        if (panel == null)
            return;

        // A positive itemId shows the item's icon and a 150 tooltip delay; zero or below shows the
        // empty-slot text and removes the icon.
        if (itemId > 0) {
            GameItem reg = ItemRegistry2.INSTANCE.getOrCreate(itemId);
            panel.addChild(new ActionListener(this, reg, 2));
            panel.setIcon(Formatter.describe(reg));
            panel.tooltipDelay = 150;
        } else {
            panel.setText3(Strings2.get(MessageKeys.emptySlotKey));
            panel.setIcon(null);
        }
    }

    @Override
    public void layoutContents() {
        // Width and both alignments all take 36 for both arguments.
        this.setMinWidth(36, 36);
        this.setAlignX(36, 36);
        this.setAlignY(36, 36);
    }

    @Override
    public void onDrop(ItemEntry r) {
        PokemonInstance tile = this.widgetData;
        TimeSpan channel;
        // A drop whose info is null is ignored and itemKind keeps its old value.
        if (r != null) {
            if (r.info == null) return;
            AppState.licenseState.sendSlotPacket((TimeSpan) tile.cache, r.source.slot, tile.stats.ability);
            channel = r.source.timeSpan;
        } else {
            // With no widgetData no packet is sent, but the slot is still reset to zero through
            // super.setItem, bypassing this class's override, and itemKind becomes ZERO.
            if (tile != null) {
                AppState.licenseState.sendSlotPacket((TimeSpan) tile.cache, (short) -1, tile.stats.ability);
            }
            super.setItem((byte) 0, (short) 0, (short) 0);
            channel = TimeSpan.ZERO;
        }
        this.itemKind = channel;
    }

    @Override
    public boolean onMouseEvent(KeyEvent2 c) {
        // Clears the slot when a matching press with modifier bits 0x24 hits a filled slot
        if (c.isPressed() && c.type == 4 && c.clickCount == 0 && (c.modifiers & 0x24) != 0 && this.itemId > 0 && this.widgetData != null) {
            // Returning true consumes the press so the base class does not also handle it.
            this.onDrop(null);
            return true;
        }
        return super.onMouseEvent(c);
    }

    @Override
    public void setItem(byte byte1, short short1, short short2) {
        throw null;
    }
}
