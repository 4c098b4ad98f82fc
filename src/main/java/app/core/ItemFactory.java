/*
 * Callback that builds a Processor from a packer configuration and a bounds rectangle.
 */
package app.core;

public interface ItemFactory {
   Processor create(PixmapPacker config, IntRect bounds);
}
