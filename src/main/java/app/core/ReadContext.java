package app.core;

/**
 * What a Codec2 may need while reading beyond the stream itself; the codecs bring their own
 * members.
 */
public interface ReadContext {
}
