/*
 * Runnable with two behaviours on a ToggleView. Mode 0 removes the view from the MainScene. Any
 * other mode passes each listener entry to a DispatchingBiConsumer built with the scene and then
 * empties the listener map.
 */
package app.core;


import java.util.HashMap;

public final class CallbackTask3 implements Runnable
{
    public final int mode;
    public final ToggleView owner;
    public final MainScene target;

    public CallbackTask3(final ToggleView owner, final MainScene target, final int variable)
    {
        this.mode = variable;
        this.owner = owner;
        this.target =  target;
    }

    @Override
    public final void run()
    {
        final int mode = this.mode;
        final MainScene target = this.target;
        final ToggleView owner = this.owner;
        switch (mode)
        {
            default:
                final HashMap listeners = owner.listeners;
                listeners.forEach(new DispatchingBiConsumer(2, target));
                // The map is cleared only after forEach has finished, because changing a HashMap
                // during forEach throws ConcurrentModificationException.
                listeners.clear();
                break;
            case 0:
                owner.getClass();
                target.removeChild(owner);
                break;
        }
    }
}
