/*
 * Message schema that works only on a message's unknown fields. It creates instances from a
 * default, computes and caches the fields' serialized size, hashes and compares them, and merges
 * through SchemaMerger. The size cache is the field set's memoizedSize, where -1 means not yet
 * computed.
 */
package app.core;

public final class UnknownFieldsSchema
        implements ObjectSchema {
    public final UnknownFieldUtil messageSchema;
    public final Placeholder4 extensionSchema;
    public final Expression defaultInstance;

    public UnknownFieldsSchema(UnknownFieldUtil messageSchema, Placeholder4 extensionSchema, Expression defaultInstance) {
        this.messageSchema = messageSchema;
        // A null extension schema throws a NullPointerException here, before the extension and
        // default fields are set.
        if (extensionSchema == null) {
            throw null;
        }
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final MessageLite newInstance() {
        // A MessageLite default gives a fresh mutable instance through newMutableInstance.
        return this.defaultInstance instanceof MessageLite ? ((MessageLite)this.defaultInstance).newMutableInstance() : ((MessageBuilder)((MessageLite)((Object)this.defaultInstance)).dispatch(5)).buildPartial();
    }

    @Override
    public final void mergeFrom(Object message, WireReader input, ExtensionRegistryHolder ctx) {
        this.messageSchema.getClass();
        UnknownFieldUtil.getUnknownFieldsMutable(message);
        this.extensionSchema.getClass();
        DuelUtils.requireNull(message);
        throw null;
    }

    @Override
    public final void mergeFromField(Object message, CompatWrapper input) {
        this.extensionSchema.getClass();
        DuelUtils.requireNull(message);
        throw null;
    }

    @Override
    public final void makeImmutable(Object message) {
        this.messageSchema.getClass();
        UnknownFieldUtil.makeImmutable(message);
        this.extensionSchema.getClass();
        DuelUtils.requireNull(message);
        throw null;
    }

    @Override
    public final int getSerializedSize(Object message) {
        this.messageSchema.getClass();
        UnknownFieldSet fieldSet = ((MessageLite)message).unknownFields;
        int size = fieldSet.memoizedSize;
        // The first call fills the cache, so later calls return it without recounting; an empty
        // set stores 0.
        if (size == -1) {
            size = 0;
            for (int i = 0; i < fieldSet.count; ++i) {
                int tag = fieldSet.tags[i];
                // The low three bits of a tag hold the wire type, so shifting them off leaves the
                // field number; tag 42 gives 5.
                int fieldNumber = tag >>> 3;
                ByteStringUtil bytes = (ByteStringUtil)fieldSet.values[i];
                // each entry: start and end tag of field 1, the field number as field 2, the bytes as field 3
                int size2 = 0;
                size2 += ProtoWriter.computeTagSize(1) * 2;
                size2 += ProtoWriter.computeInt32Size(2, fieldNumber);
                size += size2 + ProtoWriter.computeBytesSize(3, bytes);
            }
            fieldSet.memoizedSize = size;
        }
        return size;
    }

    @Override
    public final void mergeFrom(Object target, Object source) {
        // Merging is left wholly to SchemaMerger with the message schema.
        SchemaMerger.mergeSchema(this.messageSchema, target, source);
    }

    @Override
    public final int computeHash(Object message) {
        this.messageSchema.getClass();
        // The hash comes from unknownFields alone, which matches valuesEqual comparing only those
        // fields.
        return ((MessageLite)message).unknownFields.hashCode();
    }

    @Override
    public final boolean isInitialized(Object message) {
        this.extensionSchema.getClass();
        DuelUtils.requireNull(message);
        throw null;
    }

    @Override
    public final boolean valuesEqual(Object other, Object self) {
        this.messageSchema.getClass();
        // Two messages whose unknown field sets are equal count as equal here, whatever else they
        // hold.
        if (!((MessageLite)other).unknownFields.equals(((MessageLite)self).unknownFields)) {
            return false;
        }
        return true;
    }
}
