package app.core;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Mixes the registered native channels into one 16-bit stereo stream at SAMPLE_RATE, one 20 ms
 * frame at a time, and plays it. A channel leaves the mix once stopped, faded out or drained; its
 * finish listener is then posted to the sound pool.
 */
public final class AudioMixer implements Runnable {
    public static final AudioMixer INSTANCE = new AudioMixer();
    public final Object lock = new Object();
    public final ArrayList<AudioChannel> channels = new ArrayList<>();
    /** One channel's frame: FRAME_SIZE stereo samples of two bytes. */
    public final ByteBuffer frame = ByteBuffer.allocateDirect(AudioChannel.FRAME_SIZE * 4).order(ByteOrder.LITTLE_ENDIAN);
    public final int[] sums = new int[AudioChannel.FRAME_SIZE * 2];

    @Override
    public final void run() {
        int minSize = AudioTrack.getMinBufferSize(AudioChannel.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, AudioChannel.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, AudioChannel.FRAME_SIZE * 4 * 4), AudioTrack.MODE_STREAM);
        short[] out = new short[AudioChannel.FRAME_SIZE * 2];
        try {
            track.play();
            while (!Thread.currentThread().isInterrupted()) {
                mixFrame(out);
                // write blocks while the track's buffer is full, which paces the loop.
                if (track.write(out, 0, out.length) < 0) {
                    break;
                }
            }
        } catch (RuntimeException e) {
            BuildInfo.logger.error("Audio mixer stopped", e);
        } finally {
            track.release();
        }
    }

    /** Mixes one frame of every playing channel into out, clipping to the 16-bit range. */
    public final void mixFrame(short[] out) {
        Arrays.fill(this.sums, 0);
        AudioChannel[] current;
        synchronized (this.lock) {
            current = this.channels.toArray(new AudioChannel[0]);
        }
        ArrayList<AudioChannel> finished = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (AudioChannel channel : current) {
            if (channel.stopped || (channel.fading && now >= channel.fadeEndTime)) {
                finished.add(channel);
                continue;
            }
            if (channel.paused) {
                continue;
            }
            ByteBuffer frame = this.frame;
            frame.clear();
            int bytes = Math.max(0, Math.min(frame.capacity(), channel.readSamples(frame, frame.capacity())));
            float gain = channel.volume;
            if (channel.fading) {
                // A fade runs linearly from full volume at fadeStartTime to silence at fadeEndTime.
                gain *= (channel.fadeEndTime - now) / (float) Math.max(1L, channel.fadeEndTime - channel.fadeStartTime);
            }
            for (int i = 0; i < bytes / 2; i++) {
                this.sums[i] += (int) (frame.getShort(i * 2) * gain);
            }
            if (!channel.hasMoreData()) {
                finished.add(channel);
            }
        }
        for (int i = 0; i < out.length; i++) {
            out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, this.sums[i]));
        }
        if (!finished.isEmpty()) {
            synchronized (this.lock) {
                this.channels.removeAll(finished);
            }
            for (AudioChannel channel : finished) {
                channel.stopped = true;
                Runnable listener = channel.finishListener;
                if (listener != null) {
                    ServiceRegistry2.soundPool.post(listener);
                }
            }
        }
    }
}
