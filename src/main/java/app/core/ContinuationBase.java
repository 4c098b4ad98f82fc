package app.core;

/**
 * Step-by-step continuation that runs in the context of the continuation it reports to.
 */
public abstract class ContinuationBase extends LambdaBlock {
    private static final long serialVersionUID = 1L;

    public ContinuationBase(Callback6 completion) {
        super(completion);
    }

    @Override
    public ContextElement getContext() {
        return descriptor != null ? descriptor.getContext() : EmptyContext.INSTANCE;
    }
}
