/*
 * Accessibility delegate that lets the default node setup run first, then labels the host's node
 * with the edit text of the owner's input layout.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

/** Delegate labels accessibility to the interactive child. */
public final class LabelDelegate extends View.AccessibilityDelegate {
  public final EndIconLayout owner;

  public LabelDelegate(EndIconLayout owner) {
    this.owner = owner;
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
    super.onInitializeAccessibilityNodeInfo(host, info);
    EditText editText = owner.inputLayout.getEditText();
    // When the input layout has no edit text, the node is left without a label.
    if (editText != null) {
      info.setLabeledBy(editText);
    }
  }
}
