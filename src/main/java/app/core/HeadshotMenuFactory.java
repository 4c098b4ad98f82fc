/*
 * A menu item factory that creates a HeadshotButton for each index, passing itself, the manager
 * and its Job2, and tags it with the headshot-menu-button label. The one-argument constructor
 * takes its name from the Job2.
 */
package app.core;

public final class HeadshotMenuFactory extends WrappingFilter {
   public final Job2 menuContext;

   @Override
   public final Widget createItem(MenuManager manager, int index) {
      HeadshotButton button = new HeadshotButton(this, manager, index, this.menuContext);
      this.applyLabel(button, "headshot-menu-button");
      return button;
   }

   public HeadshotMenuFactory(Job2 context) {
      super(context.name);
      this.menuContext = context;
   }

   public HeadshotMenuFactory(Job2 context, String name) {
      super(name);
      this.menuContext = context;
   }
}
