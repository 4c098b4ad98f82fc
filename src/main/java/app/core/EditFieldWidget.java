/*
 * Menu action item that creates its EditField on the first createItem call, attaches the callback
 * if one is set, and clears its text. Later calls reuse that field and apply the label again.
 */
package app.core;

public final class EditFieldWidget extends ActionItem{public EditField editField;public IntCallback editFieldModel;public EditFieldWidget(String label){super(label);}@Override public final Widget createItem(MenuManager menu, int orientation){if(this.editField == null){final EditField editField = new EditField(null);this.editField=editField;
if(editFieldModel != null) editField.setCallback(editFieldModel);
this.editField.setText(null);}
applyLabel(editField,"editfield");return editField;}}
