package app.core;

/**
 * Listener base with no-op defaults; onSelect and onUpdate forward to
 * onEnter and onExit, and subclasses supply onExit.
 */
public abstract class EventDispatcher2 implements SceneListener
{
    @Override
    public void onReset()
    {
    }

    @Override
    public void onAttach(ActionVisitor node)
    {
    }

    /**
     * Final, so subclasses react to selection by overriding onEnter.
     */
    @Override
    public final void onSelect(ActionVisitor node)
    {
        this.onEnter(node);
    }

    @Override
    public void onEnter(ActionVisitor node)
    {
    }

    /**
     * Final, so update handling goes through onExit.
     */
    @Override
    public final void onUpdate(ActionVisitor node)
    {
        this.onExit(node);
    }

    @Override
    public void onFinish()
    {
    }
}
