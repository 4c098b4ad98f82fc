/*
 * Writes a BinaryImage to a StreamWriter as base address, size, name and uuid, each under a fixed
 * field descriptor. The shared instance and the descriptors are created once when the class loads.
 */
package app.core;

import java.io.IOException;

public final class MapInfoSerializer implements Settings2 {

    public static final MapInfoSerializer instance = new MapInfoSerializer();
    public static final FieldDescriptor baseAddressKey = FieldDescriptor.of("baseAddress");
    public static final FieldDescriptor sizeKey = FieldDescriptor.of("size");
    public static final FieldDescriptor nameKey = FieldDescriptor.of("name");
    public static final FieldDescriptor uuidKey = FieldDescriptor.of("uuid");

    @Override
    public final void accept(Object obj, Object target) throws IOException {
        StreamWriter writer = (StreamWriter) target;
        // obj must be a BinaryImage. Any other ImageBase fails the cast with ClassCastException
        // before anything is written.
        ImageBase mapInfo = (ImageBase) obj;
        BinaryImage mapImage = (BinaryImage) mapInfo;
        long j = mapImage.baseAddress;
        writer.writeLong(baseAddressKey, j);
        long j2 = mapImage.size;
        writer.writeLong(sizeKey, j2);
        String str = mapImage.name;
        writer.writeObject(nameKey, (Object) str);
        String uuidString = mapImage.uuid;
        // The uuid is written as bytes encoded with TextSource3.UTF8, or as null when it is
        // absent.
        byte[] bytes = uuidString != null ? uuidString.getBytes(TextSource3.UTF8) : null;
        writer.writeObject(uuidKey, (Object) bytes);
    }
}
