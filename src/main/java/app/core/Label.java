/*
 * A text widget that can stand in for another widget. When linked through labelFor, it takes that
 * widget's focusability, and takes its value whenever the label has none of its own. Changes to
 * text or renderer call invalidate only while autoLayout is set, and the "text" and "font"
 * attributes of a parameter registry feed the same setters. Input of type 5 becomes CLICK or
 * DOUBLE_CLICK notifications to the children callbacks, and fireLayout sends them LAYOUT.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

public class Label extends TextWidget {
   public boolean disabled;
   public EnumCallback[] children;
   public boolean autoLayout = true;
   public Widget labelFor;

   public Label() {
      this((SelectionController)null);
   }

   public Label(SelectionController controller) {
      super(controller, false);
   }

   public Label(String text) {
      this((SelectionController)null);
      this.setText3(text);
   }

   public final void addChild(EnumCallback child) {
      this.children = (EnumCallback[])CompatHelpers.appendToArray(this.children, child, EnumCallback.class);
   }

   @Override
   public final boolean isFocusable() {
      return this.labelFor != null?this.labelFor.isFocusable():super.isFocusable();
   }

   @Override
   public final Object getValue() {
      // The label's own value wins; only a null value falls back to the linked widget, and with no
      // link the result is null.
      Object ownValue = this.value;
      Object result = ownValue;
      if(ownValue == null) {
         if(this.labelFor != null) {
            result = this.labelFor.getValue();
         } else {
            result = null;
         }
      }

      return result;
   }

   @Override
   public final void setRenderer(MarkerInterface renderer) {
      super.setRenderer(renderer);
      if(this.autoLayout) {
         this.invalidate();
      }

   }

   @Override
   public void fireLayout() {
      TouchEventType eventType = TouchEventType.LAYOUT;
      CompatHelpers.notifyListeners(this.children, eventType);
   }

   public final void setLabelFor(Widget widget) {
      // A self link would make getValue and isFocusable call themselves without end, so it is
      // refused before being stored.
      if(widget == this) {
         throw new IllegalArgumentException("labelFor == this");
      } else {
         this.labelFor = widget;
      }
   }

   public void setText3(String text) {
      ConcurrentHashMap map = TextWrapUtils.widthCache;
      // Null is treated as empty text, so setting null on a label whose text is already empty
      // changes nothing.
      if(text == null) {
         text = "";
      }

      // Only real changes reach setText and invalidate, so repeating the same text never triggers
      // a relayout.
      if(!text.equals(this.text.toString())) {
         this.setText(text);
         if(this.autoLayout) {
            this.invalidate();
         }
      }

   }

   @Override
   public int getPreferredWidth2() {
      // Preferred width never falls below the measured text width.
      return Math.max(super.getPreferredWidth2(), this.getTextWidth());
   }

   @Override
   public void setListener(SharedLoggerContract contract) {
      super.setListener(contract);
      // The contract must be a ParameterMapImpl; any other implementation fails this cast.
      ParameterMapImpl registry = (ParameterMapImpl)contract;
      String text = (String)registry.getAttribute("text", false, String.class, (String)null);
      if(text != null) {
         this.setText3(text);
      }

      MarkerInterface renderer = (MarkerInterface)registry.getAttribute("font", false, MarkerInterface.class, (String)null);
      if(renderer != null) {
         this.setRenderer(renderer);
      }

   }

   @Override
   public String getWidgetType() {
      return "label";
   }

   @Override
   public int getMinWidth() {
      return Math.max(super.getMinWidth(), this.getContentMinWidth());
   }

   @Override
   public boolean handleInput(KeyEvent2 event) {
      this.onInput(event);
      int type = event.type;
      boolean handled = false;
      // Non-display codes and disabled labels return false before any child is notified.
      if(!ConversionUtils.isDisplayCode(type)) {
         return false;
      } else if(this.disabled) {
         return false;
      } else {
         // Within type 5, clickCount 1 sends CLICK and 2 sends DOUBLE_CLICK; any other count
         // notifies nobody.
         if(event.type == 5) {
            int clickCount = event.clickCount;
            if(clickCount != 1) {
               if(clickCount == 2) {
                  TouchEventType doubleClick = TouchEventType.DOUBLE_CLICK;
                  CompatHelpers.notifyListeners(this.children, doubleClick);
               }
            } else {
               TouchEventType click = TouchEventType.CLICK;
               CompatHelpers.notifyListeners(this.children, click);
            }
         }

         // Every display event except type 8 reports handled, so a type-5 event with clickCount 3
         // still returns true although nothing was notified.
         if(event.type != 8) {
            handled = true;
         }

         return handled;
      }
   }
}
