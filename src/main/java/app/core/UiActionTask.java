/*
 * Runnable bound to a LoginWindow, with action choosing the step. 0 posts an action-2 task to
 * soundPool. 1 checks the confirm field's text and sends it. Any other value refreshes that field
 * while the screen is active.
 */
package app.core;

public final class UiActionTask implements Runnable {
  public final int action;
  public final LoginWindow screen;

  public UiActionTask(LoginWindow screen, int action) {
    this.action = action;
    this.screen = screen;
  }

  @Override
  public void run() {
    switch (action) {
      case 0:
        screen.getClass();
        ServiceRegistry2.soundPool.post(new UiActionTask(screen, 2));
        break;
      case 1:
        EditField field = screen.confirmField;
        // Text shorter than six characters only shows a message. Longer text disables the field
        // and button even when loginState is null. Marking the screen as submitting and enqueueing
        // the text need a connection.
        if (field.model.getText().length() < 6) {
          App.instance.showMessage(Strings2.get(1036));
        } else {
          field.setEnabled(false);
          screen.submitButton.setEnabled(false);
          ConnectionContext client = AppState.loginState;
          if (client != null) {
            screen.submitting = true;
            String text = field.model.getText();
            StringPayload submission = new StringPayload();
            submission.text = text;
            client.listener.enqueue(submission);
          }
        }
        break;
      default:
        if (screen.active) {
          screen.confirmField.refresh();
        }
        break;
    }
  }
}
