package app.core;

public final class TabButton extends ToggleButtonWidget {
   public TabButton(ToggleSource context) {
      super(context);
   }

   @Override
   public final String getWidgetType() {
      return "tabbutton";
   }

   /**
    * The preferred size is exactly the content size. onLayout is empty, so no child layout is
    * done.
    */
   @Override
   public final int getPreferredWidth() {
      return super.getPreferredWidth();
   }

   @Override
   public final int getPreferredHeight() {
      return super.getPreferredHeight();
   }

   @Override
   public final void onLayout() {
   }

   @Override
   public final void setListener(SharedLoggerContract eventListener) {
      super.setListener(eventListener);
      Alignment2 alignment = Alignment2.LEFT;
   }
}
