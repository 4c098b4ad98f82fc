/*
 * Runnable that clears one channel of a ChannelBank, highlights a target button, and tints every
 * button whose move conflicts with that channel's former level.
 */
package app.core;

public final class NodeUpdater implements Runnable {
    public final ChannelBank model;
    public final int index;
    public final short flags;
    public final ResizableButton[] nodes;
    public final int targetIndex;
    public final PokemonInstance config;

    public NodeUpdater(ChannelBank model, int index, short flags, ResizableButton[] nodes, int targetIndex, PokemonInstance config) {
        this.model = model;
        this.index = index;
        this.flags = flags;
        this.nodes = nodes;
        this.targetIndex = targetIndex;
        this.config = config;
    }

    @Override
    public final void run() {
        // The level is read before the channel is reset below. An index outside the channels array
        // yields 0, which skips conflict marking entirely.
        short v = (this.index < 0 || this.index >= this.model.channels.length) ? (short) 0 : this.model.channels[this.index].level;
        this.model.setChannelValue(this.flags, (short) 0);
        this.model.applyChannel(this.index, TimeSpan.ZERO, this.flags);
        // The target gets highlightStyle before the conflict pass, so a target button that also
        // conflicts ends up with conflictStyle.
        this.nodes[this.targetIndex].sizer.setTint(AssetBank.getInstance().highlightStyle);
        // Only a negative level marks conflicts. A move with id 25 matches level -25,
        // unless the level equals flags.
        if (v < 0) {
            for (int v2 = 0; v2 < this.nodes.length; v2++) {
                // moveIds must have at least nodes.length entries.
                PokemonSpecies entry = ItemRegistry.getInstance().getById(this.config.stats.moveIds[v2]);
                // A null entry from the registry is skipped. Example: with level -25 and flags 0,
                // a move with id 25 gives 25 * -1 = -25 and is tinted.
                if (entry != null && (entry.id * -1) == v && v != this.flags) {
                    this.nodes[v2].sizer.setTint(AssetBank.getInstance().conflictStyle);
                }
            }
        }
    }
}
