/*
 * Dialog-mode popup for a spinner. show builds a single-choice alert dialog from the stored
 * adapter and optional title, with the spinner's current selection checked. Picking an item sets
 * the spinner's selection, fires its item-click listener if one is set, and then dismisses the
 * dialog. The offset and background setters only log an error, and their getters return 0 or null.
 * setAdapter and setPromptText must be called before show for the list and title to appear.
 */
package app.core;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ListAdapter;

public final class SpinnerDialogPopup implements SpinnerPopup, DialogInterface.OnClickListener {
	public final SpinnerView spinner;
	public ListAdapter adapter;
	public CharSequence title;
	public AppAlertDialog dialog;

	public SpinnerDialogPopup(SpinnerView spinner) {
		this.spinner = spinner;
	}

	@Override
	public final void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void setPromptText(CharSequence hintText) {
		title = hintText;
	}

	@Override
	public final CharSequence getHintText() {
		return title;
	}

	@Override
	public final void show(int textDirection, int textAlignment) {
		// Without an adapter nothing is built, and any previous dialog reference is left as it
		// was.
		if (adapter == null) {
			return;
		}
		DialogBuilder builder = new DialogBuilder(spinner.getPopupContext());
		if (title != null) {
			((AlertParams) builder.data).title = title;
		}
		int selectedItemPosition = spinner.getSelectedItemPosition();
		// single-choice list with the current selection checked; clicks come back to this popup
		AlertParams params = (AlertParams) builder.data;
		params.adapter = adapter;
		params.positiveListener = this;
		params.checkedItem = selectedItemPosition;
		params.cancelable = true;
		dialog = builder.buildDialog();
		// Text direction and alignment go onto the built dialog's list view before it is shown.
		final View listView = dialog.controller.listView;
		listView.setTextDirection(textDirection);
		listView.setTextAlignment(textAlignment);
		dialog.show();
	}

	@Override
	public final void dismiss() {
		if (dialog != null) {
			// Clearing the reference makes isShowing report false and turns a repeated dismiss
			// into a no-op.
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public final boolean isShowing() {
		return dialog != null ? dialog.isShowing() : false;
	}

	@Override
	public final void setVerticalOffset(int px) {
		Log.e("AppCompatSpinner", "Cannot set vertical offset for MODE_DIALOG, ignoring");
	}

	@Override
	public final void setHorizontalOffset(int px) {
		Log.e("AppCompatSpinner", "Cannot set horizontal offset for MODE_DIALOG, ignoring");
	}

	@Override
	public final void setHorizontalOriginalOffset(int px) {
		Log.e("AppCompatSpinner", "Cannot set horizontal (original) offset for MODE_DIALOG, ignoring");
	}

	@Override
	public final void setPopupBackgroundDrawable(Drawable bg) {
		Log.e("AppCompatSpinner", "Cannot set popup background for MODE_DIALOG, ignoring");
	}

	@Override
	public final Drawable getPopupBackground() {
		return null;
	}

	@Override
	public final int getVerticalOffset() {
		return 0;
	}

	@Override
	public final int getHorizontalOffset() {
		return 0;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is the clicked row index and becomes the new selection directly.
		spinner.setSelection(which);
		if (spinner.getOnItemClickListener() != null) {
			// The view argument is null; the item id is looked up in the adapter at the clicked
			// position.
			spinner.performItemClick(null, which, adapter.getItemId(which));
		}
		dismiss();
	}
}
