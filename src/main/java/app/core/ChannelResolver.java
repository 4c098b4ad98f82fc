package app.core;

/**
 * Gives the value of one channel of a style for an input value, writing any text it adds into
 * the attributed text; each channel is numbered.
 */
public interface ChannelResolver {

    int resolveChannel(int channel, int value, FormattedStringBuilder attributes);
}
