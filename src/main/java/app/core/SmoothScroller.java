/*
 * Moves two short coordinates, position and targetPosition, one queued AnimationType step at a
 * time, and reports them interpolated over time using Clock2.now. enqueue and dispatchNext share
 * the queue under its own lock, and dispatchNext applies the head step only when isReady says the
 * previous step has finished. applyStep saves the old values in lastPosition and lastTarget and
 * sets the timing fields. The four read methods then move from the old value toward the new one,
 * in sixteenths as ints or quarters as floats, and snap the old value to the new one when the move
 * is over. reset returns every field to a standing state.
 */
package app.core;

import java.util.LinkedList;

public final class SmoothScroller {

  public static final SmoothScroller INSTANCE = new SmoothScroller();
  public final LinkedList queue = new LinkedList();

  public short position = 0;
  public short targetPosition = 0;

  public short lastPosition = 0;
  public short lastTarget = 0;

  public long lastMoveTime = 0;
  public long lastInputTime = 0;

  public long startTime = 0;
  public long endTime = 0;

  public int duration = 0;
  public int stepDuration = 0;

  /**
   * Null actions are dropped, so poll returning null in dispatchNext only means the queue is
   * empty.
   */
  public final void enqueue(AnimationType... actions) {
    LinkedList queue = this.queue;
    synchronized(queue) {
      for (AnimationType action : actions) {
        if (action != null) {
          this.queue.add(action);
        }
      }

    }
  }

  public final boolean isReady() {
    long now = Clock2.now;
    if (this.endTime > now) {
      return false;
    } else {
      // Ready once endTime has passed, more than duration has elapsed since the last move, and
      // more than 100 clock units have elapsed since the last input step.
      return now - this.lastMoveTime > this.duration && now - this.lastInputTime > 100;
    }
  }

  public final void dispatchNext() {
    if (this.isReady()) {
      LinkedList queue = this.queue;
      synchronized(queue) {
        AnimationType next = (AnimationType)this.queue.poll();
        if (next != null) {
          this.applyStep(next);
        }
      }
    }
  }

  public final void applyStep(AnimationType next) {
    short oldPosition = this.position;
    short oldTarget = this.targetPosition;
    byte group = next.group;
    byte kind = next.kind;
    short newPosition = oldPosition;
    short newTarget = oldTarget;
    // groups 0 and 1 move the target, groups 2 and 3 move the position
    switch(group) {
      case 0:
        newTarget = (short)(oldTarget + kind);
        break;
      case 1:
        newTarget = (short)(oldTarget - kind);
        break;
      case 2:
        newPosition = (short)(oldPosition - kind);
        break;
      case 3:
        newPosition = (short)(oldPosition + kind);
        break;
      default:
        break;
    }

    // This switch runs after the group change and overrides it: cases 1 and 2 move position and
    // target one unit in opposite directions, and case 3 resets both to 0 and returns before any
    // timing is set.
    switch(EnumOrdinalMap2.ordinals[next.id]) {
      case 1:
        newPosition = (short)(oldPosition - 1);
        newTarget = (short)(oldTarget + 1);
        break;
      case 2:
        newPosition = (short)(oldPosition + 1);
        newTarget = (short)(oldTarget - 1);
        break;
      case 3:
        this.reset((short)0, (short)0);
        return;
      default:
        break;
    }

    this.position = newPosition;
    this.targetPosition = newTarget;
    this.lastPosition = oldPosition;
    this.lastTarget = oldTarget;
    this.stepDuration = kind;
    boolean forced = next.nullable;
    // A step with kind at most 0 that isn't forced counts as input; it leaves startTime alone, and
    // because stepDuration becomes kind, the read methods skip interpolation.
    if (kind <= 0 && !forced) {
      this.lastInputTime = Clock2.now;
    } else {
      this.lastMoveTime = Clock2.now;
    }

    if (kind > 0 || forced) {
      this.startTime = Clock2.now;
    }

    // duration and endTime both come from next.size, so isReady waits that long before the next
    // step.
    this.endTime = (this.duration = next.size) + Clock2.now;
  }

  public final int resolveFace() {
    int steps = this.stepDuration;
    if (steps > 0) {
      short last = this.lastPosition;
      short current = this.position;
      if (last != current) {
        long elapsed = Clock2.now - this.startTime;
        int perStep = this.duration / steps;
        // perStep is the time for one unit. Example: lastPosition 2, position 4, duration 100 and
        // kind 2 give perStep 50; at elapsed 25 the result is 32 + 8 = 40, and it reaches 64 at
        // elapsed 100.
        if (elapsed < Math.abs(last - current) * perStep) {
          short from = this.lastPosition;
          if (from > this.position) {
            return from * 16 - (int)(elapsed * 16L / perStep);
          }
          return from * 16 - (int)(elapsed * 16L / perStep) * -1;
        }
      }
    }

    // Writing lastPosition here ends interpolation for later calls until the next step.
    return (this.lastPosition = this.position) * 16;
  }

  public final int renderPosition() {
    int steps = this.stepDuration;
    if (steps > 0) {
      short last = this.lastTarget;
      short current = this.targetPosition;
      if (last != current) {
        long elapsed = Clock2.now - this.startTime;
        int perStep = this.duration / steps;
        if (elapsed < Math.abs(last - current) * perStep) {
          short from = this.lastTarget;
          if (from < this.targetPosition) {
            return from * 16 + (int)(elapsed * 16L / perStep);
          }
          return (int)(elapsed * 16L / perStep) * -1 + from * 16;
        }
      }
    }

    return (this.lastTarget = this.targetPosition) * 16;
  }

  public final float getSmoothPositionFloat() {
    int steps = this.stepDuration;
    if (steps > 0) {
      short last = this.lastTarget;
      short current = this.targetPosition;
      if (last != current) {
        long elapsed = Clock2.now - this.startTime;
        float perStep = (float)this.duration / steps;
        float elapsedF = elapsed;
        if (elapsedF < Math.abs(last - current) * perStep) {
          short from = this.lastTarget;
          if (from < this.targetPosition) {
            // Same scheme as renderPosition in quarter units, with a float perStep, so duration /
            // steps is not truncated.
            return elapsedF * 0.25F / perStep + from * 0.25F;
          }
          return elapsedF * 0.25F / perStep * -1.0F + from * 0.25F;
        }
      }
    }

    return (this.lastTarget = this.targetPosition) * 0.25F;
  }

  public final float getSmoothPosition() {
    int steps = this.stepDuration;
    if (steps > 0) {
      short last = this.lastPosition;
      short current = this.position;
      if (last != current) {
        long elapsed = Clock2.now - this.startTime;
        float perStep = (float)this.duration / steps;
        float elapsedF = elapsed;
        if (elapsedF < Math.abs(last - current) * perStep) {
          short from = this.lastPosition;
          float base;
          float offset;
          // Moving down subtracts the offset; moving up negates it, so base - offset adds.
          if (from > this.position) {
            base = from * 0.25F;
            offset = elapsedF * 0.25F / perStep;
          } else {
            base = from * 0.25F;
            offset = elapsedF * 0.25F / perStep * -1.0F;
          }
          return base - offset;
        }
      }
    }

    return (this.lastPosition = this.position) * 0.25F;
  }

  public final void reset(short entryX, short entryY) {
    this.position = entryX;
    this.targetPosition = entryY;
    this.lastPosition = entryX;
    this.lastTarget = entryY;
    this.stepDuration = 0;
    this.lastMoveTime = 0L;
    this.lastInputTime = 0L;
    this.startTime = 0L;
    this.endTime = 0L;
    this.duration = 0;
  }
}
