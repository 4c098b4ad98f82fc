/*
 * Carries the reason protocol bytes failed to parse; the static factories only build the
 * exceptions with fixed messages, and callers must throw them themselves.
 */
package app.core;

import java.io.IOException;

/**
 * Thrown when protocol message bytes cannot be parsed: bad wire types, truncated input, negative
 * sizes, malformed varints or invalid UTF-8.
 */
public class MalformedUtf8Exception extends IOException {
    /**
     * Fixed serial version, since Throwable makes the class Serializable.
     */
    private static final long serialVersionUID = 1L;

    public MalformedUtf8Exception(String description) {
        super(description);
    }

    /**
     * Unlike the other factories, this one returns a WireTypeException, not this class.
     */
    public static WireTypeException invalidWireType() {
        return new WireTypeException("Protocol message tag had invalid wire type.");
    }

    /**
     * Covers both input cut short and an embedded message whose length claims more bytes than
     * remain.
     */
    public static MalformedUtf8Exception truncatedMessage() {
        return new MalformedUtf8Exception("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    public static MalformedUtf8Exception negativeSize() {
        return new MalformedUtf8Exception("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static MalformedUtf8Exception malformedVarint() {
        return new MalformedUtf8Exception("CodedInputStream encountered a malformed varint.");
    }

    public static MalformedUtf8Exception invalidUtf8() {
        return new MalformedUtf8Exception("Protocol message had invalid UTF-8.");
    }
}
