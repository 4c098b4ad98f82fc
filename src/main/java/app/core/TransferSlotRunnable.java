package app.core;

public class TransferSlotRunnable implements Runnable {
    public TransferSlotRunnable() {
    }

    public TransferSlotRunnable(InventoryItemPanel arg0, ItemEntry arg1, int arg2) {
    }

    @Override
    public void run() {
    }
}
