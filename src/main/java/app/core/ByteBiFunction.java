package app.core;


import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Adapts BoxNames.resolve to BiFunction. The arguments must be a Flags and a Byte, or the casts
 * throw ClassCastException.
 */
public final class ByteBiFunction implements BiFunction {
    public final BoxNames delegate;

    public ByteBiFunction(BoxNames delegate) {
        this.delegate = delegate;
    }

    public final BiFunction andThen(Function function) {
        return BiFunction.super.andThen(function);
    }

    @Override
    public Object apply(Object a1, Object a2) {
        return delegate.resolve((Flags) a1, (Byte) a2);
    }
}
