package app.core;

import java.io.IOException;
import java.util.Map;

/**
 * Encodes one entry of a map field as the protobuf map layout asks: a nested message with the key
 * under tag 1 and the value under tag 2.
 */
public final class ProtoMapEntryEncoder implements Settings2 {
    @Override
    public final void accept(Object value, Object target) throws IOException {
        Map.Entry entry = (Map.Entry) value;
        StreamWriter writer = (StreamWriter) target;
        writer.writeObject(ProtobufDataEncoderContext.KEY_FIELD, entry.getKey());
        writer.writeObject(ProtobufDataEncoderContext.VALUE_FIELD, entry.getValue());
    }
}
