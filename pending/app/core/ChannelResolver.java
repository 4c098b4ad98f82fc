package app.core;

public class ChannelResolver {
}
