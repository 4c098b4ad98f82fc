/*
 * Abstract contract for a bar with title, subtitle, custom view, navigation and menu controls,
 * each left to subclasses; the only state held here is two public fields, an arbitrary tag object
 * and an overlayShown flag, starting as null and false.
 */
package app.core;

import android.view.MenuInflater;
import android.view.View;

public abstract class ActionBar {
   public Object tag;
   public boolean overlayShown;

   public abstract MenuBuilder getSelectedTab();

   public ActionBar() {
   }

   public abstract MenuInflater getMenuInflater();

   public abstract void invalidateOptionsMenu();

   public abstract void setHomeButtonEnabled(boolean enabled);

   public abstract void setDisplayOptions(int options);

   public abstract void setNavigationMode(int mode);

   public abstract void setTitle(CharSequence title);

   public abstract void setSubtitle(CharSequence subtitle);

   public abstract boolean isShowing();

   public abstract void setCustomView(View view);

   public abstract View getCustomView();

   public abstract void collapseActionView();

   public abstract CharSequence getTitle();

   public abstract CharSequence getSubtitle();
}
