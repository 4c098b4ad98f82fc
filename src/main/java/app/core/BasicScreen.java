/*
 * Final screen type that passes its callback to ViewBase and holds a shared AppHelper.
 */
package app.core;

public final class BasicScreen extends ViewBase {
   public static final AppHelper defaultSkin = new AppHelper();

   public BasicScreen(ResultCallback3 callback) {
      super(callback);
   }
}
