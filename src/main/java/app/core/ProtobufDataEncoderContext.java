/*
 * Serializes objects into protocol-buffer wire format on the shared out stream. writeObject picks
 * an encoding by runtime type: text and byte arrays become length-delimited fields, and
 * collections repeat the same field. Map entries, and objects with a registered or fallback
 * encoder, become nested messages. Numbers and booleans go to writeInt, writeLong, writeDouble or
 * a fixed32 float. Every field starts with a key of tag << 3 | wire type, where the tag comes from
 * the descriptor's DialogSnapshot. The trailing boolean parameter, when true, drops default values
 * such as 0 or empty.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class ProtobufDataEncoderContext implements StreamWriter {
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public static final FieldDescriptor KEY_FIELD;

    public static final FieldDescriptor VALUE_FIELD;

    public static final Settings2 MAP_ENTRY_ENCODER;
    /**
     * Per-class value writers, consulted only when objectEncoders has no entry for the exact
     * class; they write through nestedWriter rather than as a nested message.
     */
    public final Map structWriters;
    /**
     * One instance serves every structWriters call; writeObject resets its fields before each use.
     */
    public final ValueEncoderContext nestedWriter = new ValueEncoderContext(this);

    /**
     * Per-class encoders whose output writeNested wraps as a length-delimited message.
     */
    public final Map objectEncoders;

    public final Settings2 fallbackEncoder;
    /**
     * Not final because writeNested swaps it for a counting stream while it measures a nested
     * message.
     */
    public OutputStream out;

    static {
        // Descriptors with tags 1 and 2, the field numbers a protobuf map entry uses for its key
        // and its value.
        FileStore keyBuilder = FieldDescriptor.builder("key");
        DialogBuilder keyTag = DialogBuilder.createDefault();
        keyTag.tag = 1;
        keyBuilder.putTypeMapping(keyTag.snapshot());
        KEY_FIELD = keyBuilder.buildConfig();
        FileStore valueBuilder = FieldDescriptor.builder("value");
        DialogBuilder valueTag = DialogBuilder.createDefault();
        valueTag.tag = 2;
        valueBuilder.putTypeMapping(valueTag.snapshot());
        VALUE_FIELD = valueBuilder.buildConfig();
        MAP_ENTRY_ENCODER = new ProtoMapEntryEncoder();
    }

    public ProtobufDataEncoderContext(ByteArrayOutputStream byteArrayOutputStream, Map map, Map map2, Settings2 settings2) {
        this.out = byteArrayOutputStream;
        this.objectEncoders = map;
        this.structWriters = map2;
        this.fallbackEncoder = settings2;
    }

    // Base-128 varint, low seven bits first.
    public final void writeVarint64(long j) throws IOException {
        // Example: 300 is written as 0xAC and then 0x02. The shift is unsigned, so a negative
        // value takes ten bytes before the loop ends.
        while (((-128) & j) != 0) {
            this.out.write((((int) j) & 127) | 128);
            j >>>= 7;
        }
        this.out.write(((int) j) & 127);
    }

    /**
     * Throws EncodingException when the descriptor carries no ProtoTag.
     */
    public static int getTag(FieldDescriptor descriptor) {
        DialogSnapshot protoTag = (DialogSnapshot) descriptor.properties.get(DialogSnapshot.class);
        if (protoTag == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return ((DialogSnapshot) protoTag).tag;
    }

    public final void writeVarint32(int i) throws IOException {
        // A negative int ends after five bytes; for example, -1 gives four 0xFF bytes and then
        // 0x0F.
        while ((i & (-128)) != 0) {
            this.out.write((i & 127) | 128);
            i >>>= 7;
        }
        this.out.write(i & 127);
    }

    @Override
    public final StreamWriter writeDouble(FieldDescriptor descriptor, double d) throws IOException {
        // The public writers pass true, so a zero or empty value writes nothing at all.
        writeDouble(descriptor, d, true);
        return this;
    }

    @Override
    public final StreamWriter writeInt(FieldDescriptor descriptor, int i) throws IOException {
        writeInt(descriptor, i, true);
        return this;
    }

    @Override
    public final StreamWriter writeLong(FieldDescriptor descriptor, long j) throws IOException {
        writeLong(descriptor, j, true);
        return this;
    }

    @Override
    public final StreamWriter writeBoolean(FieldDescriptor descriptor, boolean z) throws IOException {
        writeInt(descriptor, z ? 1 : 0, true);
        return this;
    }

    @Override
    public final StreamWriter writeObject(FieldDescriptor descriptor, Object obj) throws IOException {
        writeObject(descriptor, obj, true);
        return this;
    }

    public final void writeLong(FieldDescriptor descriptor, long j, boolean z) throws IOException {
        // intEncoding ordinal 0 writes a plain varint and ordinal 1 a zigzag varint, both under
        // wire type 0; ordinal 2 writes eight little-endian bytes under wire type 1. Tag 3 with a
        // plain varint gets the key 24.
        if (z && j == 0) {
            return;
        }
        DialogSnapshot protoTag = (DialogSnapshot) descriptor.properties.get(DialogSnapshot.class);
        if (protoTag == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        DialogSnapshot tagImpl = (DialogSnapshot) protoTag;
        int ordinal = tagImpl.intEncoding.ordinal();
        int i = tagImpl.tag;
        if (ordinal == 0) {
            writeVarint32(i << 3);
            writeVarint64(j);
        } else if (ordinal == 1) {
            // zigzag encoding for signed values
            writeVarint32(i << 3);
            // Example: -1 becomes 1, 1 becomes 2 and -2 becomes 3, so small negative numbers stay
            // short.
            writeVarint64((j << 1) ^ (j >> 63));
        } else if (ordinal == 2) {
            writeVarint32((i << 3) | 1);
            this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(j).array());
        }
    }

    // Encodes once into a counting stream to learn the length, then writes the length-delimited field.
    public final void writeNested(Settings2 settings2, FieldDescriptor descriptor, Object obj, boolean z) throws IOException {
        // Wraps a stream that discards everything; bytesWritten then supplies the length prefix
        // without buffering the message.
        CountingOutputStream counter = new CountingOutputStream(OutputStream.nullOutputStream());
        counter.bytesWritten = 0L;
        long j;
        try {
            OutputStream outputStream = this.out;
            this.out = counter;
            try {
                settings2.accept(obj, this);
            } finally {
                // Restored in finally, so a failing encoder never leaves the counter in place as
                // the output.
                this.out = outputStream;
            }
            j = counter.bytesWritten;
        } catch (Throwable th) {
            try {
                counter.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        counter.close();
        // An empty nested message is omitted only when defaults are skipped; map entries pass
        // false, so they always appear.
        if (z && j == 0) {
            return;
        }
        writeVarint32((getTag(descriptor) << 3) | 2);
        writeVarint64(j);
        // The second pass writes for real. settings2 must emit exactly j bytes again or the prefix
        // will not match, and each level of nesting repeats this two-pass work.
        settings2.accept(obj, this);
    }

    public final void writeDouble(FieldDescriptor descriptor, double d, boolean z) throws IOException {
        // -0.0 == 0.0 holds, so negative zero is skipped too; any other value goes out under wire
        // type 1 as eight little-endian bytes.
        if (z && d == 0.0d) {
            return;
        }
        writeVarint32((getTag(descriptor) << 3) | 1);
        this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(d).array());
    }

    public final void writeInt(FieldDescriptor descriptor, int i, boolean z) throws IOException {
        // Same scheme as writeLong for 32-bit values, except that the fixed form uses wire type 5
        // and four bytes.
        if (z && i == 0) {
            return;
        }
        DialogSnapshot protoTag = (DialogSnapshot) descriptor.properties.get(DialogSnapshot.class);
        if (protoTag == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        DialogSnapshot tagImpl = (DialogSnapshot) protoTag;
        int ordinal = tagImpl.intEncoding.ordinal();
        int i2 = tagImpl.tag;
        if (ordinal == 0) {
            writeVarint32(i2 << 3);
            writeVarint32(i);
        } else if (ordinal == 1) {
            // zigzag encoding for signed values
            writeVarint32(i2 << 3);
            writeVarint32((i << 1) ^ (i >> 31));
        } else if (ordinal == 2) {
            writeVarint32((i2 << 3) | 5);
            this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(i).array());
        }
    }

    public final void writeObject(FieldDescriptor descriptor, Object obj, boolean z) throws IOException {
        // null is skipped whatever z is. Branch order matters: Double and Float are tested before
        // Number, so they keep their floating-point encodings instead of passing through
        // longValue.
        if (obj == null) {
            return;
        }
        if (obj instanceof CharSequence) {
            CharSequence sequence = (CharSequence) obj;
            if (z && sequence.length() == 0) {
                return;
            }
            writeVarint32((getTag(descriptor) << 3) | 2);
            byte[] bytes = sequence.toString().getBytes(UTF8_CHARSET);
            writeVarint32(bytes.length);
            this.out.write(bytes);
            return;
        }
        if (obj instanceof Collection) {
            // Each element repeats the same field with skipping turned off, so zero elements still
            // appear.
            for (Object obj2 : (Collection) obj) {
                writeObject(descriptor, obj2, false);
            }
            return;
        }
        if (obj instanceof Map) {
            // Each entry becomes its own nested message under the same tag, encoded by
            // MAP_ENTRY_ENCODER.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                writeNested(MAP_ENTRY_ENCODER, descriptor, entry, false);
            }
            return;
        }
        if (obj instanceof Double) {
            writeDouble(descriptor, ((Double) obj).doubleValue(), z);
            return;
        }
        if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (!z || floatValue != 0.0f) {
                writeVarint32((getTag(descriptor) << 3) | 5);
                this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            }
            return;
        }
        if (obj instanceof Number) {
            // Integer, Short, Byte and Long all arrive here, so with ordinal 2 even an Integer is
            // written as eight bytes.
            writeLong(descriptor, ((Number) obj).longValue(), z);
            return;
        }
        if (obj instanceof Boolean) {
            writeInt(descriptor, ((Boolean) obj).booleanValue() ? 1 : 0, z);
            return;
        }
        if (obj instanceof byte[]) {
            byte[] bArr = (byte[]) obj;
            if (z && bArr.length == 0) {
                return;
            }
            writeVarint32((getTag(descriptor) << 3) | 2);
            int length = bArr.length;
            writeVarint32(length);
            this.out.write(bArr);
            return;
        }
        // Looked up by exact runtime class, so a subclass of a registered type falls through to
        // the later branches.
        Settings2 settings2 = (Settings2) this.objectEncoders.get(obj.getClass());
        if (settings2 != null) {
            writeNested(settings2, descriptor, obj, z);
            return;
        }
        Marker33 valueEncoder = (Marker33) this.structWriters.get(obj.getClass());
        if (valueEncoder != null) {
            ValueEncoderContext valueEncoderContext = this.nestedWriter;
            valueEncoderContext.valueWritten = false;
            valueEncoderContext.currentField = descriptor;
            valueEncoderContext.flag = z;
            valueEncoder.accept(obj, valueEncoderContext);
            return;
        }
        // Both enum branches pass true, so a number or ordinal of 0 is omitted regardless of z.
        if (obj instanceof Marker10) {
            writeInt(descriptor, ((ProtoEnumValue) ((Marker10) obj)).number, true);
            return;
        }
        if (obj instanceof Enum) {
            writeInt(descriptor, ((Enum) obj).ordinal(), true);
            return;
        }
        // Any object that no earlier branch matched is nested through fallbackEncoder.
        writeNested(this.fallbackEncoder, descriptor, obj, z);
    }

    public final StreamWriter add(FieldDescriptor descriptor, float f) throws IOException {
        // Boxing routes the value through writeObject's Float branch, which writes wire type 5 and
        // four little-endian bytes.
        writeObject(descriptor, Float.valueOf(f), true);
        return this;
    }
}
