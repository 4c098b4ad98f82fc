package app.core;

/**
 * Starts a suspending block that is not a lambda of its own: the first resume calls the block with
 * its receiver and this continuation; the next one passes on what the block finished with.
 */
public final class StartedBlock extends ScopedContinuation {
    public final Combiner block;
    public final Object receiver;
    public int label;

    public StartedBlock(Combiner block, Object receiver, Callback6 completion) {
        super(completion);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                this.label = 1;
                GameDataKt.throwIfFailure(result);
                return this.block.combine(this.receiver, this);
            case 1:
                this.label = 2;
                GameDataKt.throwIfFailure(result);
                return result;
            default:
                throw new IllegalStateException("This coroutine had already completed");
        }
    }
}
