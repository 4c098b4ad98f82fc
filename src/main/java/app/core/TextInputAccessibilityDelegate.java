/*
 * Adds TextInputLayout state to the accessibility output of its EditText. Events are passed
 * through and then handed to the end icon delegate. Node info is built from the original
 * delegate's result and then adjusted: label and traversal links, announced text chosen from
 * content, hint and placeholder, hint handling that differs by API level, max length, and error.
 * The end icon delegate gets the last word.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends
		AccessibilityDelegateCompat {
	public final TextInputLayout inputLayout;

	public TextInputAccessibilityDelegate(TextInputLayout layout) {
		inputLayout = layout;
	}

	@Override
	public final void onPopulateAccessibilityEvent(
			View host, AccessibilityEvent event) {
		super.onPopulateAccessibilityEvent(host, event);
		inputLayout.endLayout.getEndIconDelegate().onPopulateAccessibilityEvent(event);
	}

	@Override
	public final void onInitializeAccessibilityNodeInfo(
			View host, AccessibilityNodeInfoCompat info) {
		final AccessibilityNodeInfo nodeInfo = info.info;
		// The original delegate fills the raw node first, so every setting below overrides its
		// values.
		mOriginalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);

		// We customize the accessibility info to provide a label for the
		// TextInputLayout's EditText.
		final TextInputLayout layout = inputLayout;
		final EditText editText = layout.getEditText();
		final CharSequence text = editText != null ? editText.getText() : null;
		final CharSequence hintText = layout.getHint();
		final CharSequence errorText = layout.getError();
		final CharSequence placeholderText = layout.getPlaceholderText();

		final int maxChars = layout.getCounterMaxLength();
		final CharSequence counterOverflowText = layout.getCounterOverflowDescription();

		final boolean showingText = !TextUtils.isEmpty(text);
		final boolean hasHintText = !TextUtils.isEmpty(hintText);
		// The hint counts as visible only when layout.b is false.
		final boolean isHintVisible = !layout.b;

		final boolean showingError = !TextUtils.isEmpty(errorText);
		final boolean contentInvalid = showingError || !TextUtils.isEmpty(counterOverflowText);

		String hintString = hasHintText ? hintText.toString() : "";
		
		final LabelViews labels = layout.startLayout;
		final View label = labels.primaryView;
		final int visibility = label.getVisibility();
		// A visible start label becomes the label for the field. Otherwise, on API 22 and above,
		// traversal order follows the fallback view.
		if (visibility == View.VISIBLE) {
			nodeInfo.setLabelFor(label);
			if (Build.VERSION.SDK_INT >= 22) {
				AccessibilityTraversalCompat.setTraversalAfter(label, nodeInfo);
			}
		
		} else if (Build.VERSION.SDK_INT >= 22) {
			AccessibilityTraversalCompat.setTraversalAfter(labels.fallbackView, nodeInfo);
		}
		
		// Content text comes first. With empty text, hint "Email" and placeholder "optional", a
		// visible hint gives "Email, optional".
		if (showingText) {
			info.setText(text);
		} else if (!TextUtils.isEmpty(hintString)) {
			info.setText(hintString);

			if (isHintVisible && placeholderText != null) {
				info.setText(hintString + ", " + placeholderText);
			}
		} else if (placeholderText != null) {
			info.setText(placeholderText);
		}

		if (!TextUtils.isEmpty(hintString)) {
			if (Build.VERSION.SDK_INT >= 26) {
				info.setHintText(hintString);
			} else {
				// Before API 26 the hint is appended to the existing text.
				final CharSequence existing = !showingText ? hintString : text + ", " + hintString;
				info.setText(existing);
			}

			final boolean showingHint = !showingText;
			if (Build.VERSION.SDK_INT >= 26) {
				nodeInfo.setShowingHintText(showingHint);
			} else {
				// Below API 26, the showing-hint flag goes through the compat boolean property.
				info.setBooleanProperty(4, showingHint);
			}

		}

		// The max length is reported only when the text length equals the counter maximum. With a
		// maximum of 10, length 10 reports 10, while length 9 or null text reports -1.
		nodeInfo.setMaxTextLength((text == null || text.length() != maxChars)
				? -1 : maxChars);
		if (contentInvalid) {
			// The error text takes precedence over the counter overflow description.
			nodeInfo.setError(showingError ? errorText : counterOverflowText);
		}

		final SceneOps counterView = layout.indicatorViewController.counterLabel;
		if (counterView != null) {
			nodeInfo.setLabelFor(counterView);
		}

		// The end icon delegate runs last, so its changes stay in the final info.
		layout.endLayout.getEndIconDelegate().onInitializeAccessibilityNodeInfo(info);
	}
}
