package app.core;

/**
 * The stream a Codec2 reads a value from and writes it to; the codecs bring their own members.
 */
public interface ByteStream {
}
