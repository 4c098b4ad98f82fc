package app.core;

import java.util.logging.Level;

/**
 * Work of a SequentialExecutor. Built with a kind, it is the executor's worker: run takes the
 * queued tasks one at a time, in order, until the queue is empty (states: 1 idle, 2 queuing,
 * 3 queued, 4 running). Built with a command, it is a queued task that runs the command.
 */
public final class DrainTask implements Runnable {
    public final SequentialExecutor owner;
    public final Runnable command;

    public DrainTask(SequentialExecutor owner, int kind) {
        this.owner = owner;
        this.command = null;
    }

    public DrainTask(SequentialExecutor owner, Runnable command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void run() {
        if (command != null) {
            command.run();
            return;
        }
        try {
            drain();
        } catch (Error e) {
            synchronized (owner.queue) {
                owner.runState = 1;
            }
            throw e;
        }
    }

    private void drain() {
        boolean interrupted = false;
        boolean running = false;
        try {
            while (true) {
                Runnable task;
                synchronized (owner.queue) {
                    if (!running) {
                        if (owner.runState == 4) {
                            return;
                        }
                        owner.runSequence++;
                        owner.runState = 4;
                        running = true;
                    }
                    task = (Runnable) owner.queue.poll();
                    if (task == null) {
                        owner.runState = 1;
                        return;
                    }
                }
                interrupted |= Thread.interrupted();
                try {
                    task.run();
                } catch (RuntimeException e) {
                    SequentialExecutor.LOGGER.log(Level.SEVERE, "Exception while executing runnable " + task, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
