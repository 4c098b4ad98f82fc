/*
 * A Settings2 callback whose behavior is chosen by kind. Kind 1 writes a Map.Entry to a
 * StreamWriter as two fields, the key under KEY_FIELD and then the value under VALUE_FIELD. Any
 * other kind rejects the value with an exception.
 */
package app.core;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class DefaultEncoder implements Settings2 {
    public final int kind;

    public DefaultEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value, Object output) throws IOException {
        switch(this.kind) {
            case 1:
                // The casts require value to be a Map.Entry and output to be a StreamWriter, or
                // they throw ClassCastException. The key is always written before the value.
                Map.Entry entry = (Map.Entry)value;
                StreamWriter writer = (StreamWriter)output;
                Charset charset = ProtobufDataEncoderContext.UTF8_CHARSET;
                Object key = entry.getKey();
                writer.writeObject(ProtobufDataEncoderContext.KEY_FIELD, key);
                Object val = entry.getValue();
                writer.writeObject(ProtobufDataEncoderContext.VALUE_FIELD, val);
                break;
            // Any other kind throws EncodingException naming the value's class. value must be
            // non-null here, and a class without a canonical name shows as "null".
            default:
                StringBuilder sb = new StringBuilder();
                Class clazz = value.getClass();
                String name = clazz.getCanonicalName();
                String input = "Couldn't find encoder for type " + name;
                sb.append(input);
                input = sb.toString();
                EncodingException gex = new EncodingException(input);
                throw gex;
        }
        return;
    }
}
