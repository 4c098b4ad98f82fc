package app.core;

import android.content.Context;

/**
 * Builds one piece of the transport's wiring from three providers: kind 0 the backend creation
 * bundle (context and the two clocks), kind 1 the event database schema (context, version, name).
 */
public final class ServiceFactory4 implements Updatable {

    public final ValueProvider first;
    public final ValueProvider second;
    public final ValueProvider third;
    public final int kind;

    public ServiceFactory4(ValueProvider first, ValueProvider second, ValueProvider third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new ContextBundle((Context) first.get(), (Tagged6) second.get(), (Tagged6) third.get());
            default:
                return new Schema((Context) first.get(), (String) third.get(), (Integer) second.get());
        }
    }
}
