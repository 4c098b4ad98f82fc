/*
 * Looks up sound effects in the app archive to work out how long each one plays, and posts play
 * requests to the sound pool service.
 */
package app.core;

public abstract class EffectUtils {
    public static final ShortKeyHashMap effectLock = new ShortKeyHashMap();

    public static int computeDurationMs(short sfxId) {
        var prefs = AppState.prefs;
        ArchiveReader buffer = prefs.archive.getMemoryMap();

        // Ids below zero or past the table's count fall back to entry 1.
        if (sfxId < 0 || sfxId >= buffer.dataSection.entries[3].state)
            sfxId = 1;

        short resolvedId = ((ShortPayload) ((DrawableCompat[]) buffer.dataSection.entries[3].extra)[sfxId]).value;

        PrefixSumBuffer[] blobs = (PrefixSumBuffer[]) buffer.reader.source;
        // A resolved id past the blob array, or a header that fails to parse, gives a duration of
        // 0.
        if (resolvedId >= blobs.length) {
            return 0;
        }

        PrefixSumBuffer cursor = blobs[resolvedId];
        SoundHeader header = SoundHeader.parse(cursor);
        if (header == null) {
            return 0;
        }

        // The result is data bytes over bytes per second, in milliseconds: 16 bits at 44100 Hz is
        // 2 × 44100 = 88200 bytes a second, so 88200 data bytes give 1000 ms.
        int bytesPerSec = (header.bitsPerSample / 8) * header.sampleRate;
        return (header.dataLength * 1000) / bytesPerSec;
    }

    public static void sendDefaultEffect(short sfxId) {
        // Plays with arg1 0, gain 1, gainR 0 and no looping.
        sendEffect(sfxId, (byte) 0, 1.0f, 0.0f, false);
    }

    public static void sendEffect(short sfxId, byte arg1, float gain, float gainR, boolean loop) {
        ServiceRegistry2.soundPool.post(new EffectCommand(sfxId, arg1, gain, gainR, loop));
    }
}
