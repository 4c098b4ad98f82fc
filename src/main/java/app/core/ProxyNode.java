/*
 * Coroutine node that passes results on to a wrapped Callback6. afterResume resumes the callback
 * directly, while scheduleResume resumes it through GameDataKt.intercepted; both first convert the
 * value with CoroutineScopes.toResult.
 */
package app.core;

public class ProxyNode extends AbstractCoroutine2 implements Copyable {

    public final Callback6 wrapped;

    public ProxyNode(Callback6 c, ContextElement ContextElement) {
        super(ContextElement, true);
        this.wrapped = c;
    }

    @Override
    public final Copyable copy() {
        Callback6 c = this.wrapped;

        // Returns the wrapped callback itself when it is Copyable, otherwise null.
        Copyable Copyable = c instanceof Copyable ? (Copyable) c : null;

        return (Copyable) Copyable;
    }

    @Override
    public void afterResume(Object result) {
        this.wrapped.resumeWith(CoroutineScopes.toResult(result));
    }

    @Override
    public final boolean isResumable() {
        return true;
    }

    @Override
    public void scheduleResume(Object o) {
        Callback6 c = this.wrapped;

        GameDataKt.intercepted(c).resumeWith(CoroutineScopes.toResult(o));
    }
}
