package app.core;

/**
 * Adds nothing to TextLabel3 beyond passing the selection controller on.
 */
public final class TextLabel extends TextLabel3 {
  public TextLabel(SelectionController selectionController) {
    super(selectionController);
  }
}
