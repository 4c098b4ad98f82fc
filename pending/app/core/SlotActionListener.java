package app.core;

public class SlotActionListener {
    public SlotActionListener() {
    }

    public SlotActionListener(InventoryItemPanel arg0, ItemEntry arg1, Object arg2, int arg3) {
    }
}
