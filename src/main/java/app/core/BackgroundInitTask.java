/*
 * Runnable that, when run, passes its stored item to the owner's doBackgroundInitialization. The
 * index is kept as a field, but both switch branches make the same call, so its value does not
 * change what run does.
 */
package app.core;

public final class BackgroundInitTask implements Runnable {
    public final int index;
    public final TaskHost owner;
    public final TaskItem item;

    public BackgroundInitTask(TaskHost owner, TaskItem item, int index) {
        this.index = index;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        int index = this.index;
        TaskItem item = this.item;
        TaskHost owner = this.owner;
        switch (index) {
            case 0:
                owner.doBackgroundInitialization(item);
                break;
            default:
                owner.doBackgroundInitialization(item);
        }

    }
}
