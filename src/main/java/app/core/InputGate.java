package app.core;

public final class InputGate implements Handler2 {
    public final CreatureModelScreen context;
    public boolean armed;
    public boolean opened;

    public InputGate(final CreatureModelScreen context) {
        this.context = context;
        this.armed = false;
        this.opened = false;
    }

    /**
     * Returns false unless the root screen is the running world view. Before arming, every key is
     * swallowed. The first key after arming turns the camera back once. Later keys pass through
     * only after that camera move is over.
     */
    @Override
    public boolean handleKey(final int key, final boolean repeat) {
        if (this.context.rootScreen != AppState.gameLoop.controller) {
            return false;
        }
        if (!this.armed) {
            return true;
        }
        if (repeat && !DateFormats.matchesInput(key, ActionTypes.CANCEL) && DateFormats.matchesInput(key, ActionTypes.CONFIRM)) {
            return true;
        }
        if (this.opened) {
            if (this.context.rootScreen.cameraTween == null) {
                return false;
            }
            return true;
        }
        else {
            this.opened = true;
            this.context.rootScreen.onShot(true, (short) 0, (short) 0, 0.0f, 0.0f, 0.0f, 0.0f, (short) 36);
            return true;
        }
    }

    @Override
    public boolean isReady() {
        // Reuses handleKey with key 0, so a call can open the overlay.
        return this.handleKey(0, false);
    }
}
