package app.core;

import java.util.function.Consumer;
import java.util.stream.Stream;

/**
 * Adds each value it is given to a stream builder. The kind tells which list of the search
 * dialog the values come from; all three go into the same builder.
 */
public final class BuilderConsumer implements Consumer {
    public final Stream.Builder builder;
    public final int kind;

    public BuilderConsumer(Stream.Builder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        this.builder.add(value);
    }
}
