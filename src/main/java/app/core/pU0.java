/*
 * Declares menu callbacks over a MenuBuilder, MenuData items, a SubMenuWrapper and a
 * StateCallback; several of them return booleans.
 */
package app.core;

import android.content.Context;

public interface pU0 {
   void Ee(Context context, MenuBuilder menu);

   void Ir1(MenuBuilder menu, boolean closing);

   boolean JH();

   boolean OO0(MenuData item);

   void SU0();

   void WA1(StateCallback callback);

   boolean onSubMenuSelected(SubMenuWrapper subMenu);

   boolean uI1(MenuData item);
}
