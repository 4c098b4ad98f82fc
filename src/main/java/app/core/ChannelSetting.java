package app.core;

/** Whether one message channel is on (DefaultObjectFactory kind 22: game notifications, off by default). */
public final class ChannelSetting {
    public MessageType channel;
    public boolean enabled;
}
