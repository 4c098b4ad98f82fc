/*
 * Message carrying one int duration. A duration of zero or less stops the InputRecorder at the
 * head of the event bus. Any larger duration builds a new recorder that flushes on a 2000 interval
 * and ends duration milliseconds after its start. The recorder records the viewport, a task to end
 * it is scheduled, and it is pushed onto the event bus.
 */
package app.core;

import java.util.ArrayList;

public final class TimerCommand extends Message2 {

    public int duration;

    public TimerCommand()
    {
    }

    @Override
    public final void readFields()
    {
        duration = buffer.getInt();
    }

    @Override
    public final void apply()
    {
        // Only the handler at index 0 is checked; if it is not an InputRecorder, nothing happens.
        if(duration < 1)
        {
            BitToggleable handler = AppState.eventBus.handlers.get(0);
            if(handler instanceof InputRecorder)
                ((InputRecorder)handler).stopRecording();
            return;
        }
        int i = this.duration;
        long l;
        l = i;
        InputRecorder inputrecorder = new InputRecorder();
        inputrecorder.pendingEvents = new ArrayList();
        IntervalTimer intervaltimer = new IntervalTimer(2000);
        intervaltimer.restart();
        inputrecorder.flushPolicy = intervaltimer;
        // The start time is nanoTime converted to milliseconds, a monotonic clock rather than wall
        // time.
        inputrecorder.startTimeMillis = System.nanoTime() / 1000000L;
        // duration is taken as milliseconds; for example, 5000 makes nextFlushTime 5000 ms after
        // the start.
        inputrecorder.nextFlushTime = inputrecorder.startTimeMillis + l;
        InputRecorder recorder_1 = inputrecorder;
        recorder_1.recordViewport();
        // The scheduler takes seconds, so the same 5000 becomes a delay of 5.0.
        TaskScheduler3.getInstance()
        .scheduleTask(new TaskRunnable6(5, recorder_1), (float)l / 1000F);
        AppState.eventBus.push(inputrecorder);
    }
}
