/*
 * Forwards a menu item click by reflection to the stored method on the stored target, passing the
 * MenuItem as its only argument.
 */
package app.core;

import android.view.MenuItem;

import java.lang.reflect.Method;

public final class ReflectiveMenuClickListener implements
    MenuItem.OnMenuItemClickListener {
  public Object target;

  public Method method;

  /**
   * Matches the single MenuItem argument that the click handler passes to invoke.
   */
  public static final Class[] MENU_ITEM_PARAM_TYPES = {MenuItem.class};

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    try {
      Method method = this.method;
      Class<?> returnType = method.getReturnType();
      Class<Boolean> booleanRetType = Boolean.TYPE;
      Object target = this.target;
      // A primitive boolean return value becomes the click result. Any other return value is
      // dropped, and the click is reported as handled.
      if (returnType == booleanRetType) {
        return (Boolean)method.invoke(target, item);
      } else {
        method.invoke(target, item);
        return true;
      }
    } catch (Exception error) {
      // Any reflection failure, including exceptions thrown by the invoked method, is rethrown
      // unchecked.
      throw new RuntimeException(error);
    }
  }

}
