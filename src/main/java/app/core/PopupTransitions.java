/*
 * Static helpers that forward enter and exit transitions to a PopupWindow; these setters need
 * Android API level 23 or higher.
 */
package app.core;

import android.transition.Transition;
import android.widget.PopupWindow;

public abstract class PopupTransitions
{

	public static void setEnterTransition(PopupWindow popup, Transition transition)
	{
		popup.setEnterTransition(transition);
	}

	public static void setExitTransition(PopupWindow popup, Transition transition)
	{
		popup.setExitTransition(transition);
	}

}
