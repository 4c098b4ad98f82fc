package app.core;

/**
 * A timeline step that plays one battle sound (table 2) by id when the timeline reaches it, as the
 * ball throw plays 1383.
 */
public final class ShortActionConfig implements Action2 {
    public final short soundId;

    public ShortActionConfig(int soundId) {
        this.soundId = (short) soundId;
    }

    @Override
    public final void invoke() {
        // Without the sound settings (no account store yet) the step is silent.
        if (AppState.accountStore != null) {
            AppState.accountStore.queuePlayDefault((byte) 2, this.soundId, true, 0.0F, 1.0F, 0);
        }
    }
}
