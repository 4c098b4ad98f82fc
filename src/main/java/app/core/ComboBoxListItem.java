/*
 * List box entry whose mouse handler reports a click to its listeners only for event type 5 and
 * otherwise leaves the event unhandled.
 */
package app.core;

public final class ComboBoxListItem extends ListBox  {

    @Override
    public final boolean handleMouse(KeyEvent2 event){
        switch (event.type){
            case 5:
                CompatHelpers.notifyListeners(this.listeners, MouseEventType.MOUSE_CLICK);
                return true;
            default:
                return false;
        }
    }


    @Override
    public final String getWidgetType() {
        return "comboboxlistboxlabel";
    }
}
