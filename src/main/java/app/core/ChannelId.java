/*
 * Abstract base that stores a fixed integer channel number for subclasses.
 */
package app.core;

public abstract class ChannelId {
    public ChannelId(int i) {
        this.channel = i;
    }

    public final int channel;
}
