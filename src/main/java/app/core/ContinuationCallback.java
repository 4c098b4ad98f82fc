/*
 * Listener that acts when a transition or animation exits, based on its kind. Kind 0 removes the
 * finished task from the list stored in a map under the starter's scene root. Any other kind plays
 * the next task in the chain. In both cases the listener then unregisters itself from the task.
 */
package app.core;

import java.util.ArrayList;

public final class ContinuationCallback extends EventDispatcher2
{
	public final int kind;
	public final Object first;
	public final Object second;

	public ContinuationCallback(Object a, int kind, Object b)
	{
		this.kind=kind;
		this.first=a;
		this.second=b;
	}

	@Override
	public final void onExit(ActionVisitor task)
	{
		int kind=this.kind;

		Object obj1=this.second;

		switch(kind)
		{
			// Any kind other than 0 plays the second object (the next in a sequence) and then unregisters.
			default:
				((ActionVisitor)obj1).play();
				task.removeListener(this);
				break;
			case 0:
				// Here first is the starter, whose sceneRoot is the key, and second is the map of
				// running transitions.
				Object context=this.first;

				ArrayMap2 map=(ArrayMap2)obj1;

				ArrayList transitions=(ArrayList)map.get(((TransitionStarter)context).sceneRoot);

				transitions.remove(task);

				((ActionVisitor)task)
					.removeListener(this);
				break;
		}
	}

}
