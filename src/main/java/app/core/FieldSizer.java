/*
 * Computes the encoded byte size of a two-field entry, with the first field under tag 1 and the
 * second under tag 2, each sized by its field kind. computeFieldSize is static and reads both
 * kinds from the FragmentStore it is passed. Each half adds a tag size to a payload size. The
 * constructor wraps its arguments in a new FragmentStore held in holder. The two value fields are
 * public and mutable, and no shown code reads or writes them.
 */
package app.core;

public final class FieldSizer {
    public final FragmentStore holder;

    public Object firstValue;
    public Object secondValue;

    public FieldSizer(FieldKind fieldType, FieldKind tag, Object oneofTag) {
        this.holder = new FragmentStore(fieldType, "", tag, oneofTag);
    }

    public static int computeFieldSize(final FragmentStore holder, final Object value1, final Object value2) {
        // The first field's kind is read from activeStates. A value there that is not a FieldKind
        // fails here with ClassCastException.
        FieldKind fieldType = (FieldKind) holder.activeStates;
        final int sizeOfPair;
        int size = 0;

        size = ProtoWriter.computeTagSize(1);
        // A group is delimited by a start tag and an end tag, so its tag size counts twice.
        if (fieldType == FieldKind.GROUP) {
            size *= 2;
        }
        // Cases are the ordinals of the field type.
        switch (fieldType.ordinal()) {
            // The cast makes a value of the wrong type throw ClassCastException. The payload
            // itself is a fixed 8 bytes whatever the number is.
            case 0: ((Double) value1).doubleValue(); size += 8; break;
            case 1: ((Float) value1).floatValue(); size += 4; break;
            case 2: size += ProtoWriter.computeUInt64SizeNoTag(((Long) value1).longValue()); break;
            case 3: size += ProtoWriter.computeUInt64SizeNoTag(((Long) value1).longValue()); break;
            case 4: size += ProtoWriter.computeInt32SizeNoTag(((Integer) value1).intValue()); break;
            // Ordinals 5 and 15 share the fixed 8-byte Long case, and 6 and 14 share the fixed
            // 4-byte Integer case below.
            case 5:
            case 15: ((Long) value1).longValue(); size += 8; break;
            case 6:
            case 14: ((Integer) value1).intValue(); size += 4; break;
            case 7: ((Boolean) value1).booleanValue(); size += 1; break;
            // A ByteStringUtil is sized as its length plus a varint length prefix. Any other value
            // must be a String, and computeStringSizeNoTag sizes it.
            case 8:
                if (value1 instanceof ByteStringUtil) {
                    final ByteStringUtil bs = (ByteStringUtil) value1;
                    final int len = bs.size();
                    size += len + ProtoWriter.computeUInt32SizeNoTag(len);
                } else {
                    size += ProtoWriter.computeStringSizeNoTag((String) value1);
                }
                break;
            // Ordinal 9 adds the nested size from resolveIndex(null) with no length prefix.
            // Ordinal 10 below adds the same size plus a varint prefix of that size.
            case 9: size += ((Expression) (MessageLike) value1).resolveIndex(null); break;
            case 10:
                final int messageSize = ((Expression) (MessageLike) value1).resolveIndex(null);
                size += messageSize + ProtoWriter.computeUInt32SizeNoTag(messageSize);
                break;
            // The value is either a ByteStringUtil or a raw byte[]. Both are sized as length plus
            // length prefix; for example, 3 bytes cost 3 plus the prefix size of 3.
            case 11:
                if (value1 instanceof ByteStringUtil) {
                    final ByteStringUtil bs = (ByteStringUtil) value1;
                    final int len = bs.size();
                    size += len + ProtoWriter.computeUInt32SizeNoTag(len);
                } else {
                    final byte[] bytes = (byte[]) value1;
                    final int len = bytes.length;
                    size += len + ProtoWriter.computeUInt32SizeNoTag(len);
                }
                break;
            case 12: size += ProtoWriter.computeUInt32SizeNoTag(((Integer) value1).intValue()); break;
            case 13: size += ProtoWriter.computeInt32SizeNoTag(((Integer) value1).intValue()); break;
            // Zigzag mapping folds negatives into small unsigned values. -1 gives (-2) ^ (-1) = 1,
            // 1 gives 2 ^ 0 = 2, and -2 gives (-4) ^ (-1) = 3, so small magnitudes of either sign
            // stay short.
            case 16: size += ProtoWriter.computeUInt32SizeNoTag(((Integer) value1).intValue() << 1 ^ ((Integer) value1).intValue() >> 31); break;
            case 17: size += ProtoWriter.computeUInt64SizeNoTag(((Long) value1).longValue() << 1 ^ ((Long) value1).longValue() >> 63); break;
            default:
                // Only ordinals above 17 land here, since every ordinal from 0 to 17 has a case.
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
        // Keeps the first field's total before size is reused for the second field.
        sizeOfPair = size;

        // The second field's kind comes from addedFragments and goes through the same sizing under
        // tag 2.
        fieldType = (FieldKind) holder.addedFragments;

        size = ProtoWriter.computeTagSize(2);
        if (fieldType == FieldKind.GROUP) {
            size *= 2;
        }
        switch (fieldType.ordinal()) {
            case 0: ((Double) value2).doubleValue(); size += 8; break;
            case 1: ((Float) value2).floatValue(); size += 4; break;
            case 2: size += ProtoWriter.computeUInt64SizeNoTag(((Long) value2).longValue()); break;
            case 3: size += ProtoWriter.computeUInt64SizeNoTag(((Long) value2).longValue()); break;
            case 4: size += ProtoWriter.computeInt32SizeNoTag(((Integer) value2).intValue()); break;
            case 5:
            case 15: ((Long) value2).longValue(); size += 8; break;
            case 6:
            case 14: ((Integer) value2).intValue(); size += 4; break;
            case 7: ((Boolean) value2).booleanValue(); size += 1; break;
            case 8:
                if (value2 instanceof ByteStringUtil) {
                    final ByteStringUtil bs = (ByteStringUtil) value2;
                    final int len = bs.size();
                    size += len + ProtoWriter.computeUInt32SizeNoTag(len);
                } else {
                    size += ProtoWriter.computeStringSizeNoTag((String) value2);
                }
                break;
            case 9: size += ((Expression) (MessageLike) value2).resolveIndex(null); break;
            case 10:
                final int messageSize = ((Expression) (MessageLike) value2).resolveIndex(null);
                size += messageSize + ProtoWriter.computeUInt32SizeNoTag(messageSize);
                break;
            case 11:
                if (value2 instanceof ByteStringUtil) {
                    final ByteStringUtil bs = (ByteStringUtil) value2;
                    final int len = bs.size();
                    size += len + ProtoWriter.computeUInt32SizeNoTag(len);
                } else {
                    final byte[] bytes = (byte[]) value2;
                    final int len = bytes.length;
                    size += len + ProtoWriter.computeUInt32SizeNoTag(len);
                }
                break;
            case 12: size += ProtoWriter.computeUInt32SizeNoTag(((Integer) value2).intValue()); break;
            case 13: size += ProtoWriter.computeInt32SizeNoTag(((Integer) value2).intValue()); break;
            case 16: size += ProtoWriter.computeUInt32SizeNoTag(((Integer) value2).intValue() << 1 ^ ((Integer) value2).intValue() >> 31); break;
            case 17: size += ProtoWriter.computeUInt64SizeNoTag(((Long) value2).longValue() << 1 ^ ((Long) value2).longValue() >> 63); break;
            default:
                throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
        }
        // The result is the sum of both tagged fields, without any outer tag or length for the
        // entry itself.
        return sizeOfPair + size;
    }
}
