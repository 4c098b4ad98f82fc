/*
 * Contract for a popup that can be shown, dismissed, checked for visibility and asked for its list
 * content view.
 */
package app.core;

public interface PopupHandle
{
    void dismiss();
    
    PopupListView getContentView();
    
    boolean isShowing();
    
    void show();
}
