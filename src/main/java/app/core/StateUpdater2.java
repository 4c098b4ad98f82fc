/*
 * Reacts to an int event in one of three ways chosen by mode, casting target and value to the
 * types that mode expects. Mode 0 enables a NamedEntry's OK button only when the typed text equals
 * the expected string, ignoring case. Mode 1 copies a toggle's state and the search text into a
 * GuildWindow's member filter, then refreshes the rows. Any other mode, on phase 0, removes a
 * callback from a widget's value edit and then commits the edit.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class StateUpdater2 implements IntCallback {
   public final Widget target;

   public final int mode;

   public final Object value;

   public StateUpdater2(Widget target, Object value, int mode) {
      this.mode = mode;
      this.target = target;
      this.value = value;
   }

   @Override
   public void onValue(int phase) {
      int mode = this.mode;
      Object value = this.value;
      Widget target = this.target;
      // If a target or value does not have the type its mode expects, the cast fails with a
      // ClassCastException.
      switch (mode) {
         case 0:
            String expected = (String)value;
            NamedEntry entry = (NamedEntry)target;
            boolean matches = entry.body.model.text.equalsIgnoreCase(expected);
            entry.okButton.setEnabled(matches);
            break;
         case 1:
            boolean checked = GuildWindow.readOnlyDefault;
            GuildWindow window = (GuildWindow)target;
            ToggleButtonWidget toggle = (ToggleButtonWidget)value;
            checked = toggle.state.hasPendingWork();
            String search = window.searchField.model.text;
            ItemSlot2 filter = window.memberTable.filter;
            switch (filter.index) {
               case 0:
                  filter.enabled = checked;
                  filter.label = search;
                  break;
               default:
                  filter.enabled = checked;
                  filter.label = search;
            }

            window.memberTable.refreshRows();
            break;
         default:
            EditableValueWidget widget = (EditableValueWidget)target;
            AtomicReference reference = (AtomicReference)value;
            // Only phase 0 acts: the callback held in the reference is removed from the edit's
            // callback array before the commit. Other phases do nothing.
            if (phase == 0) {
               var edit = widget.valueEdit;
               edit.callbacks = (IntCallback[])CompatHelpers.removeFromArray((IntCallback)reference.get(), edit.callbacks);
               widget.commitEdit();
            }
      }
   }
}
