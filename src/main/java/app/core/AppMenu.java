/*
 * Declares an Android menu type that adds no members of its own.
 */
package app.core;

import android.view.Menu;

public interface AppMenu extends Menu
{
}
