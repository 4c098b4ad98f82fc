/*
 * Supplies a new object on every get call, chosen by kind: 0 gives a NoOpListener2, 1 an
 * AuthAnnouncementTask, and any other value a TimeSpanHolder whose span starts at TimeSpan.ZERO.
 */
package app.core;

public final class ComponentFactory implements ObjectSupplier {

    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new NoOpListener2();
            case 1:
                return new AuthAnnouncementTask();
            default:
                final TimeSpanHolder holder = new TimeSpanHolder();
                holder.span = TimeSpan.ZERO;
                return holder;
        }
    }
}
