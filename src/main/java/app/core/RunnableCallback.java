/*
 * Adapts a Runnable to an ElementVisitor; each visit runs it and ignores the task.
 */
package app.core;

public final class RunnableCallback extends ElementVisitor
{
    public final Runnable runnable;

    public RunnableCallback(Runnable runnable)
    {
        this.runnable = runnable;
    }

    public final void visit(EntityTask task)
    {
        runnable.run();
    }
}
