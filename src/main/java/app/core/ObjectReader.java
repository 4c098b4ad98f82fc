package app.core;

/**
 * A reader Mapper's kind 8 makes anew on every call, whatever its input.
 */
public class ObjectReader {
    public ObjectReader() {
    }
}
