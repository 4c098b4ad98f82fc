package app.core;

/**
 * Adds nothing to TextLabel3 beyond passing the selection controller on.
 */
public final class TextLabel extends TextLabel3 {
  public TextLabel(SelectionController selectionController) {
    super(selectionController);
  }

  /** A label showing text, as its callers build it. */
  public TextLabel(String text) {
    super(text);
  }

  /** Shows the message given (the server status line), as setText3 does. */
  public void setMessage(String message) {
    setText3(message);
  }
}
