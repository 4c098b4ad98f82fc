/*
 * A single callback type whose kind decides what delegate holds and how each callback method
 * reacts. The no-argument form counts down a one-shot CountDownLatch. Kind 0 forwards to a wrapped
 * LatchCallback, and kind 4 cancels a TaskCompletion's task.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

public final class LatchCallback
implements Receiver,
ResultAwaiter,
CompletionListener {
    public final int kind;
    public final Object delegate;

    public LatchCallback() {
        this.kind = 2;
        this.delegate = new CountDownLatch(1);
    }

    public final void onResult(Object result) {
        switch (this.kind) {
            case 0: {
                Void void_ = (Void)result;
                LatchCallback latchCallback = (LatchCallback)this.delegate;
                // A result on the outer callback becomes a completion of the wrapped one.
                latchCallback.onComplete();
                return;
            }
        }
        CountDownLatch countDownLatch = (CountDownLatch)this.delegate;
        countDownLatch.countDown();
    }

    public final void onComplete() {
        switch (this.kind) {
            case 2: {
                CountDownLatch countDownLatch = (CountDownLatch)this.delegate;
                countDownLatch.countDown();
                return;
            }
        }
        Object object = this.delegate;
        TaskCompletion completion = (TaskCompletion)object;
        // For kinds other than 2, the delegate must be a TaskCompletion; completion cancels its
        // task.
        completion.task.trySetCancelled();
    }

    public final void onFailure(Exception exception) {
        Object object = this.delegate;
        CountDownLatch countDownLatch = (CountDownLatch)object;
        // A failure also releases the latch, so a waiting thread wakes on failure as well as
        // success. The latch starts at 1, so the first countDown releases it and later calls have
        // no effect.
        countDownLatch.countDown();
    }

    public LatchCallback(int i) {
        this.kind = i;
        // Any kind other than 3 wraps a kind-3 callback, and kind 3 holds a TaskImpl, so the
        // nesting stops after one level.
        if (i != 3) {
            this.delegate = new LatchCallback(3);
        } else {
            this.delegate = new TaskImpl();
        }
    }

    public LatchCallback(LatchCallback object) {
        this.kind = 0;
        this.delegate = object;
    }

    public LatchCallback(TaskCompletion completion) {
        this.kind = 4;
        this.delegate = completion;
    }
}
