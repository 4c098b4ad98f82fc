/*
 * A single click listener that dispatches on kind to one of three targets. Kind 0 posts a message
 * for a dialog, kind 1 collapses a toolbar's expanded action view, and any other kind toggles a
 * month grid between modes 1 and 2. The target must have the type its kind expects, or the cast
 * throws ClassCastException.
 */
package app.core;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(int kind, Object attachTarget) {
        this.kind = kind;
        this.target = attachTarget;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch(kind) {
            case 0:
                AlertDialogHelper alertDialogHelperIns = (AlertDialogHelper)target;
                Button btn = alertDialogHelperIns.positiveButton;

                // Message code 1 carries the dialog as its object and is delivered later by the
                // handler it targets, not during the click.
                alertDialogHelperIns 
                    .dialogProxy
                    .obtainMessage(1, alertDialogHelperIns.dialog)
                    .sendToTarget();
                break;
            case 1:
                Toolbar t = (Toolbar)target;
                ToolbarMenuPresenter t2 = t.mExpandedMenuPresenter;
                // The presenter and its expanded item may each be absent, and then the click does
                // nothing.
                MenuData expandedItem = t2 == null ? null : t2.expandedItem;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                break;
            default:
                MonthGridHost hondateIns = (MonthGridHost)target;
                // Modes other than 1 and 2 are left unchanged.
                switch(hondateIns.currentMode) {
                    case 2:
                        hondateIns.selectMode(1);
                        break;
                    case 1:
                        hondateIns.selectMode(2);
                }
        }
    }
}
