package app.core;

public class ItemUseDialogListener implements Runnable {
    public ItemUseDialogListener() {
    }

    public ItemUseDialogListener(ItemUseDialog arg0, int arg1) {
    }

    @Override
    public void run() {
    }
}
