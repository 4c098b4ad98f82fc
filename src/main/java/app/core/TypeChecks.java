package app.core;

/**
 * Runtime checks that a function object takes the expected number of arguments.
 */
public final class TypeChecks {
    private TypeChecks() {
    }

    /**
     * Returns function unchanged when it is a FunctionBase of the given arity (or not a
     * FunctionBase at all); otherwise throws ClassCastException.
     */
    public static Object checkArity(int arity, Object function) {
        if (function instanceof FunctionBase && ((FunctionBase) function).getArity() != arity) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to a function of arity " + arity);
        }
        return function;
    }
}
