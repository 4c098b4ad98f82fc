package app.core;

/**
 * A startup job on the shared sprite bank, queued with kind 3: it loads the bank's images of the
 * chosen language (AssetBank.setLanguage: the type and damage marks the battle's move buttons
 * show) and its icon table, the placeholder's (loadIconFrames). The code names none of the bank's
 * other images, so they stay unloaded.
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
        this.bank.setLanguage(DateFormats.language);
        this.bank.loadIconFrames();
    }
}
