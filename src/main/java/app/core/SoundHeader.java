package app.core;

import java.nio.ByteBuffer;

/**
 * The playback figures of a wave in the sound archive: the bits per sample, the sample rate and
 * the length of its sample data in bytes. parse reads them from a wave archive (its first wave)
 * or a single wave file; ADPCM waves are given as the 16-bit samples they decode to.
 */
public final class SoundHeader {
    /** "SWAR" and "SWAV", as little-endian ints. */
    static final int WAVE_ARCHIVE = 0x52415753;
    static final int WAVE = 0x56415753;

    public final int bitsPerSample;
    public final int sampleRate;
    public final int dataLength;

    public SoundHeader(int bitsPerSample, int sampleRate, int dataLength) {
        this.bitsPerSample = bitsPerSample;
        this.sampleRate = sampleRate;
        this.dataLength = dataLength;
    }

    /** The header of the file's (first) wave, or null when the file holds none or is cut short. */
    public static SoundHeader parse(PrefixSumBuffer file) {
        try {
            ByteBuffer data = file.asByteBuffer();
            int magic = data.getInt(0);
            int info;
            if (magic == WAVE_ARCHIVE) {
                // The DATA block at 0x10: tag, size, 32 reserved bytes, the wave count, then each
                // wave's offset from the start of the file.
                int count = data.getInt(0x38);
                if (count < 1) {
                    return null;
                }
                info = data.getInt(0x3C);
            } else if (magic == WAVE) {
                // The DATA block at 0x10: tag and size, then the wave.
                info = 0x18;
            } else {
                return null;
            }
            return read(data, info);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * A wave's info: encoding (0 PCM8, 1 PCM16, 2 IMA-ADPCM), loop flag, sample rate, timer, and
     * the loop start and the rest of the data in 4-byte words.
     */
    static SoundHeader read(ByteBuffer data, int info) {
        int encoding = data.get(info) & 0xFF;
        int sampleRate = data.getShort(info + 2) & 0xFFFF;
        int loopStart = data.getShort(info + 6) & 0xFFFF;
        int rest = data.getInt(info + 8);
        int bytes = (loopStart + rest) * 4;
        if (sampleRate == 0 || bytes < 0) {
            return null;
        }
        switch (encoding) {
            case 0:
                return new SoundHeader(8, sampleRate, bytes);
            case 1:
                return new SoundHeader(16, sampleRate, bytes);
            case 2:
                // 4 header bytes, then two 4-bit samples per byte, each decoding to 2 bytes.
                return new SoundHeader(16, sampleRate, Math.max(0, bytes - 4) * 4);
            default:
                return null;
        }
    }
}
