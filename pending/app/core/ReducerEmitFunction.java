package app.core;

import app.core.Ns1;
import app.core.hp1;
import app.core.jW1;
import app.core.nn1;

/**
 * Function reference to the {@code emit} method of {@link Ns1}.
 */
public final class ReducerEmitFunction extends jW1 implements hp1 {
    /**
     * Arity 3 matches the receiver, value and continuation taken by i10. The signature is the JVM
     * descriptor of emit.
     */
    public static final ReducerEmitFunction EMIT = new ReducerEmitFunction(
            3,
            Ns1.class,
            "emit",
            "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
            0);

    @Override
    public Object i10(Object receiver, Object value, Object continuation) {
        // A receiver that is not an Ns1, or a continuation that is not an nn1, throws
        // ClassCastException.
        return ((Ns1) receiver).Qh1(value, (nn1) continuation);
    }

    public ReducerEmitFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
