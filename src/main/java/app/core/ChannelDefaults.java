/*
 * Exposes one shared instance and a default buffer size read through a named long property,
 * passing 64, 1 and 2147483646, then narrowed to int.
 */
package app.core;

public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    public static final int DEFAULT_BUFFER_SIZE = (int)ContextUtils.getLongProperty("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
}
