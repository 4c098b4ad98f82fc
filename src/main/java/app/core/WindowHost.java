/*
 * Interface for something that accepts a window callback and a window title.
 */
package app.core;

import android.view.Window;

public interface WindowHost {
   void setWindowCallback(Window.Callback callback);

   void setWindowTitle(CharSequence title);
}
