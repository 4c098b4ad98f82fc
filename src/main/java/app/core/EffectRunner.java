/*
 * Queues one sound through AppState.accountStore, choosing the sound id, factor and last argument
 * from variant, while strength is passed through unchanged. Variants 0 to 2 queue 1382 with factor
 * 1.0 and last arguments 0, 150 and 300; variants 3 and 4 queue 1383 with 0.7 and last arguments
 * 1000 and 1150.
 */
package app.core;

// Plays one of two sounds with settings chosen by variant.
public final class EffectRunner implements Action2 {

    public final int variant;
    public final float strength;

    public EffectRunner(int variant, float strength) {
        this.variant = variant;
        this.strength = strength;
    }

    @Override
    public final void invoke() {
        // The default covers variant 5 and any other value, including negatives, and queues 1383
        // with last argument 1300.
        switch (this.variant) {
            case 0: AppState.accountStore.queuePlayDefault((byte) 2, (short) 1382, true, strength, 1.0f, 0); break;
            case 1: AppState.accountStore.queuePlayDefault((byte) 2, (short) 1382, true, strength, 1.0f, 150); break;
            case 2: AppState.accountStore.queuePlayDefault((byte) 2, (short) 1382, true, strength, 1.0f, 300); break;
            case 3: AppState.accountStore.queuePlayDefault((byte) 2, (short) 1383, true, strength, 0.7f, 1000); break;
            case 4: AppState.accountStore.queuePlayDefault((byte) 2, (short) 1383, true, strength, 0.7f, 1150); break;
            default: AppState.accountStore.queuePlayDefault((byte) 2, (short) 1383, true, strength, 0.7f, 1300); break;
        }
    }
}
