package app.core;

/**
 * What a slot options dialog edits the options of; StateHolder kind 24 carries it next to the
 * option bytes that go to the server. No caller reads anything from it yet.
 */
public final class BlockTransform {
}
