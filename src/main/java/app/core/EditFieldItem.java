/*
 * Button that opens a menu when a qualifying input arrives and the owner has a selected instance.
 * The menu holds one edit field for that instance's species and is anchored on
 * children[menuIndex]. Every other case falls through to the inherited handler. The edit field,
 * its suggestion source and its model all share the same registry key view.
 */
package app.core;

public final class EditFieldItem extends ResizableButton {

   public final StyleTable owner;
   public final int menuIndex;
   public final ResizableButton[] children;
   public static final int DEFAULT_FLAGS = 0;


   public EditFieldItem(StyleTable owner, String label, int menuIndex, ResizableButton[] children) {
      super(label, 0, 0);
      this.owner = owner;
      this.menuIndex = menuIndex;
      this.children = children;
   }

   @Override
   public final boolean handleInput(KeyEvent2 event) {
      if(AppState.meetsLicenseLevel(8)) {
         int type = event.type;
         if(ConversionUtils.isDisplayCode(type) && type == 3 && event.button == 1) {
            PokemonInstance instance = AppState.licenseState.primaryWindow.get(this.owner.selectedId);
            // With no instance for the selected id, it behaves as a plain button.
            if(instance == null) {
               return super.handleInput(event);
            } else {
               KeySetView entries = ItemRegistry.getInstance().entries();
               short id = instance.stats.speciesId;
               WrappingFilter filter = new WrappingFilter();
               SkillSetCommand widget = new SkillSetCommand(this, id, entries);
               widget.setStyle("editfield");
               widget.dropdown = true;
               widget.setSuggestionSource(new ActionDispatcher(3, entries));
               EditFieldWidget entry = new EditFieldWidget("");
               entry.editField = widget;
               filter.add(entry);
               int index;
               // menuIndex is read once here and picks both the model's slot and the menu's anchor
               // child.
               entry.editFieldModel = new SkillCommandSender(entry, id, index = this.menuIndex, entries);
               KeyboardMenuManager.openMenu(filter, this.children[index]);
               return true;
            }
         }
      }
      return super.handleInput(event);
   }
}
