package app.core;

public class CursorInputHandler implements Runnable {
    public CursorInputHandler() {
    }

    public CursorInputHandler(int arg0, InventoryItemPanel arg1, ChannelBank arg2, ItemEntry arg3) {
    }

    @Override
    public void run() {
    }
}
