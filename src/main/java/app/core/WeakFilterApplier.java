/*
 * Once initialised, reprocesses a TextView's text through EmojiCompat, but only while the given
 * filter is still installed on that view. The selection is kept across the replacement. Both
 * objects are held weakly, so this task does not keep them alive.
 */
package app.core;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class WeakFilterApplier extends FilterBase {

	public final WeakReference viewRef;
	public final WeakReference filterRef;

	@Override
	public final void onInitialized() {
		TextView view = (TextView) viewRef.get();
		InputFilter filter = (InputFilter) filterRef.get();
		// If either object has been collected, nothing happens.
		if (filter == null || view == null) {
			return;
		}
		InputFilter[] filters = view.getFilters();
		if (filters == null) {
			return;
		}
		int i = 0;
		while (true) {
			if (i >= filters.length) {
				break;
			}
			InputFilter current = filters[i];
			// The filter is matched by identity, and the loop stops at the first match whether or
			// not text was replaced.
			if (current == filter) {
				if (view.isAttachedToWindow()) {
					int selectionEnd;
					int selectionStart;
					CharSequence original;
					CharSequence filtered;
					Spannable spannable;
					EmojiCompat config;
					original = view.getText();
					config = EmojiCompat.getInstance();
					if (original == null) {
						selectionEnd = 0;
					} else {
						config.getClass();
						selectionEnd = original.length();
					}
					// The whole text, from 0 to its length, is processed; null text counts as
					// length 0.
					filtered = config.process(0, selectionEnd, original);
					// Getting the same instance back means nothing changed, so setText is skipped.
					if (original == filtered) {
						break;
					}
					
					// The selection is read from the processed text before setText. Afterwards
					// both ends are restored if they exist, otherwise whichever end is
					// non-negative.
					selectionStart = Selection.getSelectionStart(filtered);
					selectionEnd = Selection.getSelectionEnd(filtered);
					view.setText(filtered);
					if (filtered instanceof Spannable) {
						spannable = (Spannable) filtered;
						if (selectionStart >= 0 && selectionEnd >= 0) {
							Selection.setSelection(spannable, selectionStart, selectionEnd);
						} else if (selectionStart >= 0) {
							Selection.setSelection(spannable, selectionStart);
						} else if (selectionEnd >= 0) {
							Selection.setSelection(spannable, selectionEnd);
						}
					}
				}
				break;
			}
			i++;
		}
		return;
	}

	public WeakFilterApplier(TextView view, TextInputFilter filter) {
		viewRef = new WeakReference(view);
		filterRef = new WeakReference(filter);
	}
}
