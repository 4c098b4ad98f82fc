package app.core;

import java.util.function.Consumer;

/**
 * Receives the source of a ROM once an import has stored it.
 */
public interface ImportCallback extends Consumer {
}
