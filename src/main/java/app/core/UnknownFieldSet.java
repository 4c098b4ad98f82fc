/*
 * Holds protobuf-style unknown fields as parallel tag and value arrays, filled through addField
 * only when mutable. Each tag's low three bits give the wire type and the rest give the field
 * number; for example, tag 26 is field 3 with type 2. getSerializedSize adds up each entry's
 * encoded size and caches the total, and writeTo emits the entries through the writer in stored
 * order. Type 3 entries hold nested sets, encoded between a start-group and an end-group tag.
 * EMPTY is a shared immutable instance.
 */
package app.core;

import java.util.Arrays;

public final class UnknownFieldSet
{
    public int count;
    public int[] tags;
    public Object[] values;
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    /**
     * -1 means not computed yet; getSerializedSize stores its total here.
     */
    public int memoizedSize = -1;
    public boolean mutable;

    public UnknownFieldSet(int count, int[] tag, Object[] values, boolean mutable)
    {
        this.count = count;
        this.tags = tag;
        this.values = values;
        this.mutable = mutable;
    }

    public final void addField(int tag, Object value)
    {
        // EMPTY and any set built with mutable false reject additions.
        if (!mutable)
            throw new UnsupportedOperationException();
        this.ensureCapacity(count + 1);
        tags[count] = tag;
        values[count] = value;
        count = count + 1;
    }

    public final int getSerializedSize()
    {
        if (memoizedSize != -1)
            return memoizedSize;
        int i = 0;
        for (int p = 0; p < count; p++)
        {
            int dat = tags[p];
            int fieldNum = dat >>> 3;
            // Wire type 4 and types 6 and 7 are not stored kinds and fall to the default throw.
            switch (dat & 7)
            {
                default:
                    throw new IllegalStateException(MalformedUtf8Exception.invalidWireType());
                case 3: // '\003'
                    // Doubled tag size covers both the start-group tag and the end-group tag
                    // around the nested set.
                    i += ProtoWriter.computeTagSize(fieldNum) * 2 + ((UnknownFieldSet)values[p]).getSerializedSize();
                    break;

                case 2: // '\002'
                    i += ProtoWriter.computeBytesSize(fieldNum, (ByteString)values[p]);
                    break;

                case 0: // '\0'
                    i += ProtoWriter.computeInt64Size((Long)values[p], fieldNum);
                    break;

                case 1: // '\001'
                    i += ProtoWriter.computeFixed64Size(fieldNum);
                    break;

                case 5: // '\005'
                    i += ProtoWriter.computeFloatSize(fieldNum);
                    break;
            }
        }

        memoizedSize = i;
        return i;
    }

    public final void ensureCapacity(int minCapacity)
    {
        if (minCapacity <= tags.length)
            return;
        // Grows by half again, with at least 8: a full set of 10 goes to 15, and an empty one to
        // 8.
        minCapacity = Math.max(count + (count / 2), minCapacity);
        if (minCapacity < 8)
            minCapacity = 8;
        tags = Arrays.copyOf(tags, minCapacity);
        values = Arrays.copyOf(values, minCapacity);
    }

    public final boolean equals(Object test)
    {
        if (this == test)
            return true;
        if (test == null)
            return false;
        if (!(test instanceof UnknownFieldSet))
            return false;
        UnknownFieldSet other = (UnknownFieldSet)test;
        if (count != other.count)
            return false;
        int ai[] = this.tags;
        int ai1[] = other.tags;
        // Only the first count entries are compared, so spare capacity beyond them is ignored.
        for (int i1 = 0; i1 < count; i1++)
            if (ai[i1] != ai1[i1])
                return false;

        Object aobj[] = values;
        Object aobj1[] = other.values;
        for (int i = 0; i < count; i++)
            if (!aobj[i].equals(aobj1[i]))
                return false;

        return true;
    }

    public final int hashCode()
    {
        int i = count;
        // Combines count, then tags, then values, each through a 31-multiplier fold from 17,
        // consistent with equals over the first count entries.
        int l = (527 + i) * 31;
        int ai[] = tags;
        int j = 17;
        for (int k = 0; k < count; k++)
            j = j * 31 + ai[k];

        i = (l + j) * 31;
        Object aobj[] = values;
        j = 17;
        for (int i1 = 0; i1 < count; i1++)
            j = j * 31 + aobj[i1].hashCode();

        return i + j;
    }

    public final void writeTo(CompatWrapper writer)
    {
        if (count == 0)
            return;
        for (int i = 0; i < count; i++)
        {
            int dat = tags[i];
            Object value = values[i];
            int fieldNum = dat >>> 3;
            switch (dat & 7)
            {
            default:
                throw new RuntimeException(MalformedUtf8Exception.invalidWireType());

            case 3: // '\003'
                ((ProtoWriter)writer.target).writeEnum(fieldNum, 3);
                ((UnknownFieldSet)value).writeTo(writer);
                ((ProtoWriter)writer.target).writeEnum(fieldNum, 4);
                break;

            case 2: // '\002'
                writer.writeObject(fieldNum, (ByteString)value);
                break;

            case 1: // '\001'
                writer.writeLongRaw((Long)value, fieldNum);
                break;

            case 5: // '\005'
                // Type 5 values must be Integers, while types 0 and 1 must be Longs, matching the
                // casts.
                writer.writeIntRaw(fieldNum, (Integer)value);
                break;

            case 0: // '\0'
                writer.writeLongValue((Long)value, fieldNum);
                break;
            }
        }

    }
}
