package app.core;

/**
 * An empty widget that only takes up room in the GM panel; DeferredAction7 kind 2 adds one on
 * every run.
 */
public final class FillerWidget extends Widget {
}
