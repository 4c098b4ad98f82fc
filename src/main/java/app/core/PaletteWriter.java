package app.core;

import java.util.ArrayList;

/**
 * Writes palette colours edited in the palette view back into the palette records of the loaded
 * asset archive. Writes are queued by writeValue and applied together by flush, which then shows
 * the open palette views again.
 */
public final class PaletteWriter {
    /** One queued write: colour value for palette entry index of record recordId of the texture file id. */
    private static final class PendingWrite {
        final byte kind;
        final int channel;
        final int fileId;
        final int recordId;
        final int index;
        final int value;

        PendingWrite(byte kind, int channel, int fileId, int recordId, int index, int value) {
            this.kind = kind;
            this.channel = channel;
            this.fileId = fileId;
            this.recordId = recordId;
            this.index = index;
            this.value = value;
        }
    }

    private static final ArrayList<PendingWrite> pending = new ArrayList<>();

    /** The palette records (kind, channel, file, record) a batch writes to, queued by queue; writeBatch drains it. */
    private static final ArrayList<int[]> targets = new ArrayList<>();

    /** Queues palette record recordId of texture file fileId, channel channel, as a target of the next writeBatch. */
    public static void queue(byte kind, int channel, int fileId, int recordId) {
        targets.add(new int[] {kind, channel, fileId, recordId});
    }

    /** Queues a write of every colour of values to each target queued since the last batch; the targets are then dropped. */
    public static void writeBatch(int[] values) {
        for (int[] target : targets) {
            for (int index = 0; index < values.length; index++) {
                writeValue((byte) target[0], target[1], target[2], target[3], index, values[index]);
            }
        }
        targets.clear();
    }

    private PaletteWriter() {
    }

    /** Whether channel has colours to write: settings holds one colour table per channel, null where none. */
    public static boolean canWrite(byte kind, int channel, int fileId, int[][] settings) {
        return settings != null && channel >= 0 && channel < settings.length && settings[channel] != null;
    }

    /** The colours channel writes, at most count of them; empty where the channel has none. */
    public static int[] computeValues(byte kind, int mode, int channel, int fileId, int count, int[][] settings) {
        if (!canWrite(kind, channel, fileId, settings)) {
            return new int[0];
        }
        int[] values = settings[channel];
        return java.util.Arrays.copyOf(values, Math.min(values.length, Math.max(count, 0)));
    }

    /** Queues value (ARGB) for palette entry index of record recordId in texture file fileId. */
    public static void writeValue(byte kind, int channel, int fileId, int recordId, int index, int value) {
        pending.add(new PendingWrite(kind, channel, fileId, recordId, index, value));
    }

    /** Applies the queued writes to the palette records (as RGB555 words) and shows the views again. */
    public static void flush() {
        for (PendingWrite write : pending) {
            Tex0Loader file = PaletteState.findPaletteTable(write.kind, write.fileId);
            if (file == null || file.paletteTable == null) {
                continue;
            }
            for (Object entry : file.paletteTable.records) {
                BaseLoader record = (BaseLoader) entry;
                if (record.dataOffset == write.recordId && record instanceof TileDecoder) {
                    java.nio.ByteBuffer buffer = ((TileDecoder) record).buffer;
                    int position = record.dataOffset + write.index * 2;
                    if (buffer != null && position >= 0 && position + 2 <= buffer.limit()) {
                        buffer.putShort(position, toWord(write.value));
                    }
                    break;
                }
            }
        }
        pending.clear();
        PaletteState.refreshAll();
    }

    /** Packs an ARGB colour into the RGB555 word TileDecoder.toArgb reads. */
    static short toWord(int argb) {
        int r = (argb >> 16) & 0xFF;
        int g = (argb >> 8) & 0xFF;
        int b = argb & 0xFF;
        return (short) (((b >> 3) << 10) | ((g >> 3) << 5) | (r >> 3));
    }
}
