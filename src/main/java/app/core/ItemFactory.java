package app.core;

/**
 * Builds a Processor from a config and an integer rectangle.
 */
public interface ItemFactory {
   Processor create(Config3 config, IntRect bounds);
}
