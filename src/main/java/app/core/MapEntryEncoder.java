/*
 * Writes one key/value entry through a StreamWriter as two named fields, key then value. INSTANCE
 * is a shared stateless encoder, and the two descriptors name the fields.
 */
package app.core;

import java.io.IOException;

public final class MapEntryEncoder implements Settings2 {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();
    public static final FieldDescriptor KEY_DESCRIPTOR = FieldDescriptor.of("key");
    public static final FieldDescriptor VALUE_DESCRIPTOR = FieldDescriptor.of("value");

    @Override
    public final void accept(Object entry, Object writer) throws IOException {
        final CustomAttribute  customAttribute;
        StreamWriter  streamWriter;
        String  key;

        // The entry is expected to be a CustomAttribute. Any other type fails the cast with
        // ClassCastException before anything is written.
        customAttribute = (CustomAttribute) (AbstractMarker2) entry;
        streamWriter = (StreamWriter) writer;

        key = customAttribute.key;

        // The key is written before the value, so readers see the fields in that order.
        streamWriter.writeObject(KEY_DESCRIPTOR, key);
        streamWriter.writeObject(VALUE_DESCRIPTOR, customAttribute.value);
    }

}
