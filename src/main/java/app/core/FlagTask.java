/*
 * A deferred call to the static GmSearchPanel.applyFlag for one species, where the stored mode
 * chooses both boolean arguments.
 */
package app.core;

public final class FlagTask
        implements Runnable {
    public final int mode;
    public final GmSearchPanel owner;
    public final PokemonSpecies target;

    public FlagTask(final GmSearchPanel owner, final PokemonSpecies target, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void run() {
        // The mode maps to argument pairs: 0 gives (false, false), 1 gives (true, false), 2 gives
        // (false, true), and any other value, negatives included, gives (true, true).
        switch (this.mode) {
            default: {
                GmSearchPanel.applyFlag(this.target, true, true);
                return;
            }
            case 2: {
                GmSearchPanel.applyFlag(this.target, false, true);
                return;
            }
            case 1: {
                GmSearchPanel.applyFlag(this.target, true, false);
                return;
            }
            case 0: {
                GmSearchPanel.applyFlag(this.target, false, false);
                return;
            }
        }
    }
}
