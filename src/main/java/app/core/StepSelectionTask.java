package app.core;

/**
 * Runnable that moves the selected tier one step: mode 0 steps back and any other mode steps
 * forward. Nothing changes once a class is selected.
 */
public final class StepSelectionTask implements Runnable {
    public final TradeAnchorPanel host;
    public final int mode;

    public StepSelectionTask(TradeAnchorPanel c, int i) {
        this.mode = i;
        this.host = c;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                var container = host;
                if (!AppState.licenseState.hasClassSelected()) {
                    StorageTier t = container.currentOrder.model2.context;
                    int j = BufferChecks.indexOf(t, StorageTier.basicTiers);
                    // At index 0, or when the tier is not in basicTiers, the current tier is kept and
                    // still written back.
                    if (j != -1 && j != 0) t = StorageTier.basicTiers[j - 1];
                    // A null current tier writes nothing and skips the refresh.
                    if (t != null) {
                        ClientSettings.selectedHotbar = t.code;
                        ClientSettings.dirty = true;
                        container.refreshOrder();
                    }
                }
            }
            default -> {
                var container = host;
                if (!AppState.licenseState.hasClassSelected()) {
                    StorageTier t = container.currentOrder.model2.context;
                    int j = BufferChecks.indexOf(t, StorageTier.basicTiers);
                    // At index 2 the tier stays put. A tier missing from basicTiers is also kept
                    // unchanged.
                    if (j != -1 && j != 2) t = StorageTier.basicTiers[j + 1];
                    if (t != null) {
                        ClientSettings.selectedHotbar = t.code;
                        ClientSettings.dirty = true;
                        container.refreshOrder();
                    }
                }
            }
        }
    }
}
