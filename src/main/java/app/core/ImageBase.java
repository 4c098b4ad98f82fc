package app.core;

/**
 * Base type of a loaded binary image entry in a crash report; BinaryImage holds its fields.
 */
public abstract class ImageBase {
}
