/*
 * Advances a list of timed nodes from a shared clock and draws their current frames. Each update
 * measures the time since the last one, then advances every node that can continue and finishes
 * the rest. When all nodes are done and the total time exceeds the threshold, the scheduler marks
 * itself finished, zeroes the threshold and calls dispose. Drawing runs on every call, even when
 * no time has passed. prepare and dispose do nothing here and are left for subclasses to override.
 */
package app.core;

import java.util.ArrayList;

public abstract class TaskScheduler2 implements Disposable2 {
        public ArrayList tasks;
        public long elapsedTime;
        /**
         * Starts at 200 and is set to 0 when the scheduler finishes. Finishing needs elapsedTime
         * above 200, so isTimedOut is true right after.
         */
        public int threshold;
        public long lastTime;
        public boolean finished;

        static {
                LoggerFactory.getLogger(TaskScheduler2.class);
        }

        public TaskScheduler2() {
                this.tasks           = new ArrayList<>();
                this.elapsedTime     = 0;
                this.threshold       = 200;
                this.lastTime        = -1;
                this.finished        = false;
        }

        public boolean isTimedOut() {
                return this.finished && elapsedTime > threshold;
        }

        public void prepare(final EventContext context, final PoseNode node) { }

        @Override
        public void dispose() { }

        public void update(final SpriteBatch writer) {
                final long currentTime = Clock2.now;
                // The first update only sets lastTime, so dt is 0 and nothing advances on that
                // call.
                if (-1 == lastTime) { lastTime = currentTime; }
                final long dt = currentTime - lastTime;
                final ArrayList tasks = this.tasks;
                // A zero or negative dt skips advancing and leaves lastTime unchanged, so time is
                // counted again only once the clock passes lastTime.
                if (dt > 0) {
                        elapsedTime += dt;
                        int finishedCount = 0;
                        for (TimedNode task : (ArrayList<TimedNode>)tasks) {
                                if (task.canContinue()) {
                                        task.advance(dt);
                                        task.update();
                                        task.shift(Clock2.now);
                                }
                                else {
                                        // finish runs only while the node's flag is false, but the
                                        // node counts as done on every update.
                                        if (!task.finished) {
                                                task.finish();
                                        }
                                        ++finishedCount;
                                }
                        }
                        // With threshold 200, finished nodes at elapsedTime 150 keep the scheduler
                        // running until elapsedTime passes 200. An empty task list meets the count
                        // check at once.
                        if (!this.finished && finishedCount == tasks.size() && elapsedTime > threshold) {
                                this.finished = true;
                                this.threshold = 0;
                                this.dispose();
                        }
                        lastTime = currentTime;
                }
                for (TimedNode task : (ArrayList<TimedNode>)tasks) {
                        // Only nodes whose cycles equal 1, that are active, have frames and can
                        // continue draw the frame at currentIndex, and null frames are skipped.
                        if (1 == task.cycles && task.isActive() && task.frames.length != 0 && task.canContinue()) {
                                final SpriteDrawable frame = task.frames[task.currentIndex];
                                if (frame != null) {
                                        frame.draw(writer, task.getCapacity(), task.getPriority());
                                }
                        }
                }
        }

        /**
         * Leaves every field at its Java default: tasks null, threshold 0 and lastTime 0 rather
         * than -1.
         */
        public TaskScheduler2(int unused) { }
}
