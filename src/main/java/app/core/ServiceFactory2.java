package app.core;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Builds one piece of the transport's wiring from four providers: kind 0 the upload scheduler
 * (context, event store, its clock), kind 1 the work initializer bundle (executor, event store,
 * scheduler, store as guard).
 */
public final class ServiceFactory2 implements Updatable {

    public final ValueProvider first;
    public final ValueProvider second;
    public final ValueProvider third;
    public final ValueProvider fourth;
    public final int kind;

    public ServiceFactory2(ValueProvider first, ValueProvider second, ValueProvider third, ValueProvider fourth, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new UploadScheduler((Context) first.get(), (Store) second.get(), (Clock) third.get());
            default:
                return new ExecutorBundle((Executor) first.get(), (ClosableSource) second.get(), (Marker36) third.get(), (Flagged) fourth.get());
        }
    }
}
