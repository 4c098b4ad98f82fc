/*
 * Implements a two-argument suspendable check that reports whether its target is not a
 * FailedState. combine binds the first argument as the target through create and runs the check at
 * once with VoidValue.INSTANCE.
 */
package app.core;

public final class InstanceOfCheck extends LambdaWrapper implements Combiner {
    public Object target;

    public InstanceOfCheck(int num, Callback6 completion) {
        super(num, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // obj is passed through throwIfFailure before the instanceof test on target.
        GameDataKt.throwIfFailure(obj);
        return !(((ValueHolderBase) this.target) instanceof FailedState);
    }


    @Override
    public final Object combine(Object obj, Object obj2) {
        return ((InstanceOfCheck) create((ValueHolderBase) obj, (Callback6) obj2)).invokeSuspend(VoidValue.INSTANCE);
    }

    @Override
    public final Callback6 create(Object obj, Callback6 completion) {
        // A fresh instance per call keeps each target separate.
        InstanceOfCheck check = new InstanceOfCheck(2, completion);
        check.target = obj;
        return check;
    }
}
