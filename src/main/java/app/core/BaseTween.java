/*
 * Moves a tween or timeline through time. Update first waits out a delay held in duration, then
 * runs iterations of length endValue with gaps of length startValue between them, and reports the
 * elapsed time to subclass hooks and as bit-flag events. Even iteration numbers are playing phases
 * and odd ones are gaps; a finite run covers 0 to repeatCount * 2, and a negative repeatCount
 * never ends. isReversing is true while a playing phase is active. Only start sets isRunning, and
 * addTo calls start when autoInit is set, so update does nothing until then.
 */
package app.core;

import java.util.ArrayList;

public abstract class BaseTween {
   /**
    * fireEvent invokes this for each event whose bit is in triggerMask; while it is null, no event
    * reaches any listener.
    */
   public Action2 callback;
   public boolean autoInit;
   public boolean autoStart;
   public int iteration;
   public boolean isReversing;
   public float delta;
   public float position;
   public float startValue;
   public float endValue;
   public float duration;
   public int repeatCount;
   public boolean isStarted;
   public boolean isFinished;
   public boolean isComplete;
   public boolean isRunning;
   /**
    * Bit mask over the event codes 1, 2, 4, 8, 16, 32, 64 and 128. reset sets it to 8, so by
    * default only the event fired after the last iteration ends reaches the callback.
    */
   public int triggerMask;

   /**
    * contains keeps the tween from being listed twice, but start still runs on every call while
    * autoInit is true.
    */
   public final void addTo(TimedEffectList timeline) {
      ArrayList items = (ArrayList)timeline.items;
      if (!items.contains(this)) {
         items.add(this);
      }

      if (this.autoInit) {
         this.start();
      }

   }

   public final void addElapsed(float dt) {
      this.duration += dt;
   }

   /**
    * Returns the delay plus every iteration and gap, or -1 for endless repeats. Example:
    * repeatCount 2, gap 0.5, iteration 1 and delay 0.2 give (0.5 + 1) * 2 + (0.2 + 1) = 4.2.
    */
   public final float totalDuration() {
      int repeats = this.repeatCount;
      if (repeats < 0) {
         return -1.0F;
      }

      float duration = this.duration;
      float end = this.endValue;
      return (this.startValue + end) * repeats + (duration + end);
   }

   /**
    * Plays count more times after the first, delay seconds apart (a negative count repeats
    * forever); set before the tween starts.
    */
   public final BaseTween repeat(int count, float delay) {
      // Unlike setRepeat, this neither checks isRunning nor clamps a negative delay.
      this.repeatCount = count;
      this.startValue = delay;
      return this;
   }

   public abstract Object createValues();

   public void onStart() {
   }

   /**
    * Gets the playing flag, the iteration after and before the step, and the time the step used;
    * equal indices mean the time was spent inside one iteration.
    */
   public abstract void onUpdate(boolean reversing, int completed, int expected, float delta);

   public abstract void onRepeatForward();

   public abstract void onRepeatBackward();

   public abstract void release();

   /**
    * delta may be negative to play backwards. Time is split at each boundary it crosses, so one
    * call can fire several events in order. Example with no delay, endValue 1 and repeatCount 0:
    * update(0.3) starts iteration 0 at position 0.3. update(0.8) then spends 0.7 reaching the end,
    * moves to iteration 1, fires events 4 and 8, sets isComplete and leaves 0.1 in position.
    */
   public final void update(float delta) {
      if (this.isRunning && !this.isFinished) {
         this.delta = delta;
         boolean started = this.isStarted;
         boolean outside = true;
         // Only the time past the delay reaches iteration 0. For example, duration 1, position 0.8
         // and delta 0.5 leave delta at 0.3.
         if (!started && this.position + delta >= this.duration) {
            this.onStart();
            this.isStarted = true;
            this.isReversing = true;
            this.iteration = 0;
            this.delta -= this.duration - this.position;
            this.position = 0.0F;
            this.fireEvent(1);
            this.fireEvent(2);
         }

         if (this.isStarted) {
            boolean stepping = this.isReversing;
            bounds: {
               float stepDelta;
               int current;
               int previous;
               // Before the first iteration with finite repeats, a step that brings position back
               // up to 0 re-enters iteration 0 at its start.
               if (!stepping && this.repeatCount >= 0 && this.iteration < 0) {
                  float pos = this.position;
                  float remaining = this.delta;
                  if (pos + remaining >= 0.0F) {
                     this.isReversing = true;
                     this.iteration = 0;
                     stepDelta = 0.0F - pos;
                     this.delta = remaining - stepDelta;
                     this.position = 0.0F;
                     this.fireEvent(1);
                     this.fireEvent(2);
                     current = this.iteration;
                     previous = current - 1;
                     this.onUpdate(this.isReversing, current, previous, stepDelta);
                     break bounds;
                  }
               }

               // The mirror case after the last iteration: a backward step below 0 re-enters the
               // last playing phase at its end and fires events 16 and 32.
               if (!stepping) {
                  int repeats = this.repeatCount;
                  if (repeats >= 0) {
                     int iteration = this.iteration;
                     int last = repeats * 2;
                     if (iteration > last) {
                        float pos = this.position;
                        float remaining = this.delta;
                        if (pos + remaining < 0.0F) {
                           this.isReversing = true;
                           this.iteration = last;
                           stepDelta = 0.0F - pos;
                           this.delta = remaining - stepDelta;
                           this.position = this.endValue;
                           this.fireEvent(16);
                           this.fireEvent(32);
                           current = this.iteration;
                           previous = current + 1;
                           this.onUpdate(this.isReversing, current, previous, stepDelta);
                        }
                     }
                  }
               }
            }

            // A zero-length iteration inside a playing phase can't be split by time. So the else
            // branch jumps to its end, or to its start when delta is negative.
            if (!(this.endValue <= 0.0F) || !this.isReversing) {
               // consume the remaining delta one iteration boundary at a time
               while (true) {
                  int iteration = this.iteration;
                  // Stops once finite repeats are used up in either direction; the delta left over
                  // goes into position after the loop.
                  if ((iteration < 0 || iteration > this.repeatCount * 2) && this.repeatCount >= 0) {
                     break;
                  }

                  // A remainder within 1e-6 counts as zero, so float rounding can't cause an extra
                  // boundary crossing.
                  if (Math.abs(this.delta) <= 1e-06F) {
                     this.delta = 0.0F;
                     break;
                  }

                  boolean step = this.isReversing;
                  // In a gap going backward, reaching 0 re-enters the previous playing phase at
                  // its end.
                  if (!step) {
                     float remaining = this.delta;
                     if (remaining < 0.0F) {
                        float pos = this.position;
                        if (pos + remaining <= 1e-06F) {
                           this.isReversing = true;
                           this.iteration--;
                           float stepDelta = 0.0F - pos;
                           this.delta = remaining - stepDelta;
                           this.position = this.endValue;
                           this.onRepeatBackward();
                           this.fireEvent(32);
                           int current = this.iteration;
                           this.onUpdate(this.isReversing, current, current + 1, stepDelta);
                           continue;
                        }
                     }
                  }

                  // In a gap going forward, covering startValue enters the next playing phase at
                  // 0.
                  if (!step) {
                     float remaining = this.delta;
                     if (remaining > 0.0F) {
                        float pos = this.position;
                        float start = this.startValue;
                        if (pos + remaining >= start - 1e-06F) {
                           this.isReversing = true;
                           this.iteration++;
                           float stepDelta = start - pos;
                           this.delta = remaining - stepDelta;
                           this.position = 0.0F;
                           this.onRepeatForward();
                           this.fireEvent(2);
                           int current = this.iteration;
                           this.onUpdate(this.isReversing, current, current - 1, stepDelta);
                           continue;
                        }
                     }
                  }

                  // While playing backward past 0, the tween enters the earlier gap at its end.
                  // Before the first iteration it fires 128 instead, and the range check ends the
                  // loop.
                  if (step) {
                     float remaining = this.delta;
                     if (remaining < 0.0F) {
                        float pos = this.position;
                        if (pos + remaining <= 1e-06F) {
                           this.isReversing = false;
                           int previous = this.iteration;
                           int current = this.iteration = previous - 1;
                           float stepDelta = 0.0F - pos;
                           this.delta = remaining - stepDelta;
                           this.position = 0.0F;
                           this.onUpdate(false, current, previous, stepDelta);
                           this.fireEvent(64);
                           if (this.iteration < 0 && this.repeatCount >= 0) {
                              this.fireEvent(128);
                              continue;
                           }

                           this.position = this.startValue;
                           continue;
                        }
                     }
                  }

                  // While playing forward past endValue, the tween enters the next gap at 0. It
                  // fires 4, and also 8 after the last iteration.
                  if (step) {
                     float remaining = this.delta;
                     if (remaining > 0.0F) {
                        float pos = this.position;
                        float end = this.endValue;
                        if (pos + remaining >= end - 1e-06F) {
                           this.isReversing = false;
                           int previous = this.iteration;
                           int current = this.iteration = previous + 1;
                           float stepDelta = end - pos;
                           this.delta = remaining - stepDelta;
                           this.position = end;
                           this.onUpdate(false, current, previous, stepDelta);
                           this.fireEvent(4);
                           int after = this.iteration;
                           int repeats = this.repeatCount;
                           if (after > repeats * 2 && repeats >= 0) {
                              this.fireEvent(8);
                           }

                           this.position = 0.0F;
                           continue;
                        }
                     }
                  }

                  // When no boundary is reached, the rest of delta is used in place; only a
                  // playing phase reports it to onUpdate.
                  if (step) {
                     float remaining = this.delta;
                     this.delta = remaining - remaining;
                     this.position += remaining;
                     int current = this.iteration;
                     this.onUpdate(step, current, current, remaining);
                     break;
                  }

                  float remaining = this.delta;
                  this.delta = remaining - remaining;
                  this.position += remaining;
                  break;
               }
            } else {
               float remaining = this.delta;
               this.isReversing = false;
               if (remaining >= 0.0F) {
                  int previous = this.iteration;
                  this.onUpdate(false, this.iteration = previous + 1, previous, 0.0F);
                  this.fireEvent(4);
                  int after = this.iteration;
                  int repeats = this.repeatCount;
                  if (after > repeats * 2 && repeats >= 0) {
                     this.fireEvent(8);
                  }
               } else {
                  int previous = this.iteration;
                  this.onUpdate(false, this.iteration = previous - 1, previous, 0.0F);
                  this.fireEvent(64);
                  if (this.iteration < 0 && this.repeatCount >= 0) {
                     this.fireEvent(128);
                  }
               }

               this.position = 0.0F;
            }

            int repeats = this.repeatCount;
            if (repeats >= 0) {
               int iteration = this.iteration;
               if (iteration <= repeats * 2 && iteration >= 0) {
                  outside = false;
               }
            } else {
               outside = false;
            }

            this.isComplete = outside;
         }

         // Adds time left unused, such as time spent in the delay or past the last iteration, to
         // position.
         this.position += this.delta;
         this.delta = 0.0F;
      }

   }

   /**
    * Sets iteration to -2, which update replaces with 0 at start, and clears repeats and the
    * callback.
    */
   public void reset() {
      this.iteration = -2;
      this.repeatCount = 0;
      this.isReversing = false;
      this.delta = 0.0F;
      this.position = 0.0F;
      this.startValue = 0.0F;
      this.endValue = 0.0F;
      this.duration = 0.0F;
      this.isFinished = false;
      this.isComplete = false;
      this.isStarted = false;
      this.isRunning = false;
      this.callback = null;
      this.triggerMask = 8;
      this.autoInit = true;
      this.autoStart = true;
   }

   /**
    * Builds the subclass values first, then rewinds position so the delay counts from now.
    */
   public void start() {
      this.createValues();
      this.position = 0.0F;
      this.isRunning = true;
   }

   /**
    * The callback takes no arguments, so the event code isn't passed on.
    */
   public final void fireEvent(int event) {
      Action2 callback = this.callback;
      if (callback != null && (event & this.triggerMask) > 0) {
         callback.invoke();
      }

   }

   public final boolean isActiveTween() {
      return this.isComplete || this.isFinished;
   }

   /**
    * Throws while the tween runs and stores 0 for any delay that isn't at least 0, NaN included.
    */
   public final void setRepeat(int max, float delay) {
      if (this.isRunning) {
         throw new RuntimeException("You can't change the repetitions of a tween or timeline once it is started");
      } else {
         this.repeatCount = max;
         this.startValue = !(delay >= 0.0F) ? 0.0F : delay;
      }
   }
}
