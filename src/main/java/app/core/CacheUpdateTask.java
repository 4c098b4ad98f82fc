/*
 * Runnable that attaches owner.root when enable is true and the root has no parent, or detaches it
 * when enable is false and it has one.
 */
package app.core;

public final class CacheUpdateTask implements Runnable {
    public final App owner;
    public final boolean enable;

    public CacheUpdateTask(App owner, boolean enable) {
        this.owner = owner;
        this.enable = enable;
    }

    @Override
    public final void run() {
        App owner = this.owner;
        boolean enable = this.enable;

        // The parent checks make a repeated run with the same flag do nothing.
        if (enable && owner.root.parent == null) owner.attach(owner.root);
        if (!enable && owner.root.parent != null) owner.root.detach();
    }
}
