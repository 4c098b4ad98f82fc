package app.core;

public class SlotActionHandler {
    public SlotActionHandler() {
    }

    public SlotActionHandler(InventoryItemPanel arg0, int arg1, ResourceRef arg2) {
    }
}
