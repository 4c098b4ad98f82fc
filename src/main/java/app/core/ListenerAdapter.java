package app.core;

/**
 * The listener an AnimatorGroup puts on each of its animations: it reports the group's start
 * once, when the first animation starts, and its end when the last one ends.
 */
public final class ListenerAdapter extends CallbackBase {
    public final AnimatorGroup group;
    public boolean started;
    public int endCount;

    public ListenerAdapter(AnimatorGroup group) {
        this.group = group;
    }

    @Override
    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (group.listener != null) {
            group.listener.onStop();
        }
    }

    @Override
    public void end() {
        if (++endCount == group.animators.size()) {
            if (group.listener != null) {
                group.listener.onStart();
            }
            endCount = 0;
            started = false;
            group.running = false;
        }
    }
}
