/*
 * An item showing one input binding, stored in the dialog's `entries` under `key`. While
 * `dialogKind` is set, `handleInput` swallows events whose type passes `isFlagEnabled`.
 * `applyValue` stores a binding, updates the text and clears `dialogKind`. It then clears siblings
 * with a matching binding and saves the controller maps. `clearValue` removes the entry and shows
 * "-". `refreshValue` reloads `pan` from the entries. `detachState` routes through `clearValue`
 * while `dialogKind` is set.
 */
package app.core;

public final class SelectionItem extends Button3 implements DialogListener {
  public ActionTypes key;
  public SwipeHandler dialogKind;
  public DeviceProfile dialog;
  public InputBinding pan;
  public SelectionItem[] siblings;

  /**
   * Shared by every instance; `applyValue` and `clearValue` reset it to null.
   */
  public static SelectionItem activeItem;

  @Override
  public final void detachState(DrawContext context) {
    if (dialogKind != null) {
      // Detaching while `dialogKind` is set removes this key's entry and saves the maps.
      clearValue();
    }
    super.detachState(context);
  }

  @Override
  public final boolean handleInput(KeyEvent2 event) {
    if (dialogKind != null && ConversionUtils.isFlagEnabled(event.type)) {
      return true;
    }
    return super.handleInput(event);
  }

  public final void setSiblings(SelectionItem[] siblings) {
    this.siblings = siblings;
  }

  public final void applyValue(InputBinding pan) {
    if (dialogKind != null) {
      ActionTypes owner = pan.owner;
      // The binding is stored under its own owner, not under this item's `key`.
      dialog.entries.put(owner, pan);
      setText2(pan.describe(dialog.host));
      if (dialog.host != null) {
        ((AndroidControllerDevice) dialog.host).buttonState.removeValue(dialogKind, true);
      }
      dialogKind = null;
      activeItem = null;
      if (siblings != null) {
        for (SelectionItem other : siblings) {
          // Skips this item, unbound siblings and siblings with the same key. A remaining sibling
          // is cleared when its binding equals this item's binding in type, axis, direction and
          // button.
          if (other != this && other.pan != null && key != other.key) {
            if (other.pan.type == this.pan.type
                && other.pan.axisIndex == this.pan.axisIndex
                && other.pan.positive == this.pan.positive
                && other.pan.buttonIndex == this.pan.buttonIndex) {
              other.clearValue();
            }
          }
        }
      }
      // Saving after the sibling pass persists any sibling clears as well.
      DateFormats.saveControllerMaps(AppState.current);
    } else {
      if (dialog.host != null) {
        ((AndroidControllerDevice) dialog.host).buttonState.removeValue(dialogKind, true);
      }
    }
  }

  public final void clearValue() {
    if (dialogKind != null) {
      // Without a dialog this returns early and leaves `dialogKind` set.
      if (dialog == null) return;
      dialog.entries.remove(key);
      setText2("-");
      if (dialog.host != null) {
        ((AndroidControllerDevice) dialog.host).buttonState.removeValue(dialogKind, true);
      }
      dialogKind = null;
      activeItem = null;
      DateFormats.saveControllerMaps(AppState.current);
    } else {
      if (dialog.host != null) {
        ((AndroidControllerDevice) dialog.host).buttonState.removeValue(dialogKind, true);
      }
      activeItem = null;
    }
  }

  public final void refreshValue() {
    // `pan` becomes null when there is no dialog or no entry for `key`, and the text then shows
    // "-".
    pan = dialog == null ? null : (InputBinding) dialog.entries.get(key);
    setText2(pan == null ? "-" : pan.describe(dialog.host));
  }
}
