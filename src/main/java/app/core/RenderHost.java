package app.core;

/**
 * The scope a producing coroutine runs in: its context (HolderProvider) and the channel it sends
 * to (MessageChannel). Declares no members of its own.
 */
public interface RenderHost extends HolderProvider, MessageChannel {
}
