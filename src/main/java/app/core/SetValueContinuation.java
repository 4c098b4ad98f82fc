/*
 * A suspendable step that writes one key in a StateStore and passes the store on. create binds a
 * copy to the store as its scope. invokeSuspend first rethrows a failed result. It then puts the
 * value, or, when the value is null, calls beginWrite and removes the key. Finally it resumes the
 * continuation with the store.
 */
package app.core;

public final class SetValueContinuation extends LambdaWrapper implements Combiner {
    public final Object value;
    public final StringKey key;
    public final Callback6 continuation;
    public Object scope;

    public SetValueContinuation(StringKey key, Callback6 continuation, Object value, Callback6 callback) {
        super(2, callback);
        this.value = value;
        this.key = key;
        this.continuation = continuation;
    }

    @Override
    public final Object combine(Object obj, Object obj2) {
        // Runs the bound copy straight away; this instance keeps no scope of its own.
        final SetValueContinuation copy = (SetValueContinuation) this.create((StateStore) obj, (Callback6) obj2);
        final VoidValue unit = VoidValue.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        GameDataKt.throwIfFailure(obj);
        final StateStore store = (StateStore) this.scope;
        final StringKey key = this.key;
        final Object value = this.value;
        if (value != null) {
            GameDataKt.checkNotNullParam(key, "key");
            store.put(key, value);
        } else {
            GameDataKt.checkNotNullParam(key, "key");
            store.beginWrite();
            store.entries.remove(key);
        }
        this.continuation.resumeWith(store);
        return VoidValue.INSTANCE;
    }

    @Override
    public final Callback6 create(Object obj, Callback6 callback) {
        final SetValueContinuation copy = new SetValueContinuation(this.key, this.continuation, this.value, callback);
        copy.scope = obj;
        return copy;
    }
}
