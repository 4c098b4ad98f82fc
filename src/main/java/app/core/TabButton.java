package app.core;

public final class TabButton extends ToggleButtonWidget {
   public TabButton(ToggleSource context) {
      super(context);
   }

   @Override
   public final String getWidgetType() {
      return "tabbutton";
   }

   /** The tab's close control (StateItem.setCloseAction), at its right; null while it has none. */
   public Button3 closeButton;

   /**
    * The preferred size is exactly the content size: the title, and the close control after it.
    * onLayout is empty; layoutChildren places the close control.
    */
   @Override
   public final int getPreferredWidth() {
      return this.closeButton == null ? super.getPreferredWidth() : this.getTextWidth() + this.closeButton.getPreferredWidth();
   }

   /** The close control at the tab's right, as high as the tab. */
   @Override
   public final void layoutChildren() {
      if (this.closeButton != null) {
         this.closeButton.setSize(this.closeButton.getPreferredWidth(), this.height);
         this.closeButton.setPosition(this.width - this.closeButton.width, 0);
      }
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
