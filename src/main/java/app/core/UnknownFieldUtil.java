package app.core;

/**
 * Access to the unknown fields a message keeps (fields the reader did not recognise).
 */
public final class UnknownFieldUtil {

    /** The message's unknown fields, replacing the shared empty set by a new changeable one first. */
    public static UnknownFieldSet getUnknownFieldsMutable(Object message) {
        MessageLite lite = (MessageLite) message;
        UnknownFieldSet fields = lite.unknownFields;
        if (fields == UnknownFieldSet.EMPTY) {
            fields = new UnknownFieldSet(0, new int[8], new Object[8], true);
            lite.unknownFields = fields;
        }
        return fields;
    }

    /** Freezes the message's unknown fields. */
    public static void makeImmutable(Object message) {
        ((MessageLite) message).unknownFields.mutable = false;
    }
}
