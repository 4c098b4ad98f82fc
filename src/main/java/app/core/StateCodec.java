/*
 * Writes state to a ByteBuffer. writeKey writes a TimeSpan as its 8-byte tick count. writeState
 * writes a mode byte, then a 16-bit mask of the entries that differ from their defaults, then one
 * packed short per entry in the mask. A rank byte follows each packed short when the flag bit is
 * set.
 */
package app.core;

import java.nio.ByteBuffer;

public abstract class StateCodec extends BufferWriter3 {
    public static void writeKey(ByteBuffer byteBuffer, TimeSpan key) {
        byteBuffer.putLong(key.ticks);
    }

    // Bit 15 of the written mask signals that a rank byte follows each entry.
    public static void writeState(ByteBuffer byteBuffer, CellState2 state) {
        int n;
        short s;
        byteBuffer.put(state.mode);
        AvatarPart[] types = AvatarPart.VALUES;
        n = types.length;
        s = 0;
        for (int i = 0; i < n; ++i) {
            int index = types[i].id;
            // An entry is skipped only when its value equals the default and both its kind and its
            // rank are 0.
            if (state.values[index] == CellState2.defaultValues[index] && state.kinds[index] == 0 && state.ranks[index] == 0) continue;
            s = (short)(s | 1 << index);
            if (state.ranks[index] <= 0) continue;
            s = (short)(s | 0xFFFF8000);
        }
        byteBuffer.putShort(s);
        types = AvatarPart.VALUES;
        n = types.length;
        for (int i = 0; i < n; ++i) {
            int index = types[i].id;
            if ((1 << index & s) == 0) continue;
            // The low 10 bits of the value are combined with the low 6 bits of the kind shifted
            // above them. For example, value 5 and kind 2 pack to 5 | 2 << 10 = 2053.
            int packed = state.values[index] & 1023 | (state.kinds[index] & 63) << 10;
            byteBuffer.putShort((short)packed);
            // The flag is one bit for the whole mask. Once any entry has a positive rank, every
            // written entry carries a rank byte, including those whose rank is 0.
            if ((s & 0xFFFF8000) == 0) continue;
            byteBuffer.put(state.ranks[types[i].id]);
        }
    }
}
