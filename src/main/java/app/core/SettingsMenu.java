/*
 * Builds a settings row for one action type: a title label from the action's localized string plus
 * suffix, and a styled selection button that holds the profile and action type and runs a
 * BindingCaptureTask as its action.
 */
package app.core;

public final class SettingsMenu {
   public final SelectionItem button;
   public final Widget[] items;

   public SettingsMenu(ActionTypes actionType, DeviceProfile profile) {
      Widget title = new TextLabel3(Strings2.get(actionType.labelId) + actionType.labelSuffix);
      title.setStyle("label-settings-title");
      SelectionItem item = new SelectionItem();
      item.pan = null;
      item.setStyle("button");
      item.dialog = profile;
      item.key = actionType;
      item.refreshValue();
      item.setAction(new BindingCaptureTask(item, 0));
      this.button = item;
      // items holds the title first, then the wrapped button, and getItems returns this same
      // array.
      this.items = new Widget[]{title, new ButtonContainer(this.button)};
   }

   public final Widget[] getItems() {
      return this.items;
   }

   public final SelectionItem getButton() {
      return this.button;
   }
}
