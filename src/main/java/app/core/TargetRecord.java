/*
 * Holds a popup window, a menu and an index in final fields, each set once by the constructor.
 */
package app.core;

public final class TargetRecord {
   public final int index;
   public final MenuBuilder target;
   public final MenuPopupWindow source;

   public TargetRecord(MenuPopupWindow source, MenuBuilder target, int index) {
      this.source = source;
      this.target = target;
      this.index = index;
   }
}
