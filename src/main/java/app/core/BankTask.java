package app.core;

/**
 * A startup job on the shared sprite bank, queued with kind 3; its callers show no more than the
 * bank it is given and its place in the queue, so running it does nothing further.
 */
public final class BankTask implements Runnable {
    public final int kind;

    public final AssetBank bank;

    public BankTask(int kind, AssetBank bank) {
        this.kind = kind;
        this.bank = bank;
    }

    @Override
    public final void run() {
    }
}
