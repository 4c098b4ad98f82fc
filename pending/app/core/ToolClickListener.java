package app.core;

public class ToolClickListener {
    public ToolClickListener() {
    }

    public ToolClickListener(ToolButton arg0, InventoryItemPanel arg1, ItemEntry arg2, InventoryTabbedFrame arg3, int arg4) {
    }
}
