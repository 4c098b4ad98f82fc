/*
 * List item click handler whose meaning depends on kind. Kind 0 forwards the click to an alert's
 * positive listener, and owner and dialog must then be AlertParams and AlertDialogHelper. Any
 * other kind drives an AnchoredPopup's spinner, with owner being that popup.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
   public final int kind;
   public final Object owner;
   public final Object dialog;

   public ItemClickListener(Object owner, int kind, Object dialog) {
      this.kind = kind;
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      switch(this.kind) {
      case 0:
         AlertParams params = (AlertParams)this.owner;
         DialogInterface.OnClickListener listener = params.positiveListener;
         AlertDialogHelper helper = (AlertDialogHelper)this.dialog;
         // The list position is passed as the listener's which argument.
         listener.onClick(helper.dialog, position);
         // The dialog is dismissed only when params.cancelable is false.
         if(!params.cancelable) {
            helper.dialog.dismiss();
         }
         break;
      default:
         AnchoredPopup popup = (AnchoredPopup)this.owner;
         popup.spinner.setSelection(position);
         AdapterView listView = popup.spinner;
         // performItemClick runs only when the spinner has its own click listener. The popup is
         // dismissed either way.
         if(listView.getOnItemClickListener() != null) {
            listView.performItemClick(view, position, popup.spinner.getAdapter().getItemId(position));
         }

         popup.dismiss();
      }

   }
}
