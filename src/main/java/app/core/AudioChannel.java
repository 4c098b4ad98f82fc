/*
 * Abstract audio source that mixes at a fixed 960-sample frame and 48000 Hz rate, with subclasses
 * supplying the samples through readSamples and hasMoreData. Public flags record paused, stopped
 * and fading state. setMuted either stops the channel at once or opens a 450 ms fade window.
 * stop() registers the channel with the shared AudioMixer under the mixer's lock, and resume() and
 * pause() only toggle the paused flag.
 */
package app.core;

import java.nio.ByteBuffer;

public abstract class AudioChannel implements AudioPlayer, Disposable2 {
   public static int FRAME_SIZE;
   public static final int SAMPLE_RATE;
   public final byte channelId;
   public final short channelType;
   public long startTime = 0L;
   public boolean paused = false;
   public boolean stopped = false;
   public boolean fading = false;
   public float volume = 0.0F;
   public long fadeStartTime;
   public long fadeEndTime;
   public Runnable finishListener = null;
   public final TextSize output;

   static {
      LoggerFactory.getLogger(AudioChannel.class);
      // 960 samples at 48000 Hz is 20 ms of audio per frame.
      FRAME_SIZE = 960;
      SAMPLE_RATE = 48000;
   }

   public AudioChannel(byte channelId, short channelType, TextSize output) {
      this.channelId = channelId;
      this.channelType = channelType;
      this.output = output;
   }

   @Override
   public final void setMuted(boolean fade) {
      // Once stopped is set, later calls do nothing. A request without fade, or one made while
      // paused, stops the channel immediately. Otherwise a fade starts, but only if none is
      // running.
      if (!this.stopped) {
         if (!fade || this.paused) {
            this.stopped = true;
            // Only channels whose output is TextSize.HUGE post the follow-up task with code 3, and
            // only when an account store exists.
            if (this.output == TextSize.HUGE) {
               DefaultConfig config = AppState.accountStore;
               if (config != null) {
                  ServiceRegistry2.soundPool.post(new AudioPlayerTask(config, 3));
               }
            }

         } else if (!this.fading) {
            this.fading = true;
            this.fadeStartTime = System.currentTimeMillis();
            // The end time is read from a second clock call, so it can land a millisecond or so
            // later than start plus 450. The fading guard keeps repeated calls from restarting the
            // window.
            this.fadeEndTime = System.currentTimeMillis() + 450L;
         }
      }
   }

   @Override
   public final byte getPriority() {
      return this.channelId;
   }

   @Override
   public void setPitch(float pitch) {
   }

   @Override
   public final boolean isPlaying() {
      // Reports the fading flag, so it becomes true when setMuted begins a fade and nothing shown
      // here clears it.
      return this.fading;
   }

   @Override
   public final void stop() {
      AudioMixer mixer = AudioMixer.INSTANCE;
      Object lock = mixer.lock;
      // Holding the mixer lock makes the contains check and the add one step, so the channel is
      // registered at most once even when several threads call this together.
      synchronized (lock) {
         if (!mixer.channels.contains(this)) {
            mixer.channels.add(this);
         }
      }
      this.paused = false;
   }

   @Override
   public final void play(AudioPlayerTask listener) {
      this.finishListener = listener;
   }

   @Override
   public final boolean isPaused() {
      // Reports the stopped flag set by setMuted, not the paused flag.
      return this.stopped;
   }

   @Override
   public final void pause() {
      this.paused = true;
   }

   @Override
   public final void resume() {
      this.paused = false;
   }

   @Override
   public final short getDuration() {
      return this.channelType;
   }

   @Override
   public abstract void setRate(float rate);

   public abstract int readSamples(ByteBuffer buffer, int length);

   public abstract boolean hasMoreData();
}
