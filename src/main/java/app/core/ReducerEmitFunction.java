package app.core;

/**
 * Function reference to the {@code emit} method of {@link Reducer}.
 */
public final class ReducerEmitFunction extends FunctionReferenceBase implements TriFunction {
    /**
     * Arity 3 matches the receiver, value and continuation taken by apply3. The signature is the JVM
     * descriptor of emit.
     */
    public static final ReducerEmitFunction EMIT = new ReducerEmitFunction(
            3,
            Reducer.class,
            "emit",
            "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0);

    @Override
    public Object apply3(Object receiver, Object value, Object continuation) {
        // A receiver that is not a Reducer, or a continuation that is not a Callback6, throws
        // ClassCastException.
        return ((Reducer) receiver).reduce(value, (Callback6) continuation);
    }

    public ReducerEmitFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
