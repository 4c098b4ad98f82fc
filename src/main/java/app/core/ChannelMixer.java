/*
 * Holds one untyped channel mask in a public field, plus an int-taking state hook.
 */
package app.core;

public class ChannelMixer {
    public Object channelMask;

    public void applyChannelState(int arg0) {
    }
}
