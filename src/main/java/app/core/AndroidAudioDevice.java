/*
 * Opens a 16-bit stereo PCM AudioTrack in stream mode at the given sample rate, tagged as game
 * music, and starts it playing at once. dispose stops the track and releases it.
 */
package app.core;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public final class AndroidAudioDevice implements Disposable2 {

    public final AudioTrack audioTrack;

    public AndroidAudioDevice(int sampleRate) {
        int channelConfig = AudioFormat.CHANNEL_OUT_STEREO;

        // The minimum size the platform allows for this rate and format becomes the track's buffer
        // size.
        int minBufferSize = AudioTrack.getMinBufferSize(
                sampleRate,
                channelConfig,
                AudioFormat.ENCODING_PCM_16BIT
        );

        AudioAttributes attrs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        AudioFormat format = new AudioFormat.Builder()
                .setSampleRate(sampleRate)
                .setChannelMask(channelConfig)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .build();

        audioTrack = new AudioTrack(
                attrs,
                format,
                minBufferSize,
                AudioTrack.MODE_STREAM,
                AudioManager.AUDIO_SESSION_ID_GENERATE
        );
        // Play is called now, so sound starts as soon as samples are written to the stream.
        audioTrack.play();

        int bufferSizeSamples = minBufferSize / 2;
    }

    @Override
    public void dispose() {
        AudioTrack audioTrack = this.audioTrack;
        // The track is stopped first and then released; after release it cannot be used again.
        audioTrack.stop();
        audioTrack.release();
    }


}
