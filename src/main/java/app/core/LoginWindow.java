/*
 * Builds a non-closable login window from several parts: a user label, a masked field that starts
 * disabled, a numeric confirmation field, a serverField label, and submit and cancel buttons, all
 * arranged in a group layout. Submitting from the confirmation field runs CommandDispatcher 2, the
 * submit button runs UiActionTask 1, and cancel fires ClickAction 26. Hiding the window clears
 * submitting.
 */
package app.core;

public final class LoginWindow extends WidgetBase2 {
  public static final int INITIAL = 0;
  
  public final TextLabel3 userField;
  
  public final EditField passwordField;
  
  public final EditField confirmField;
  
  public final TextLabel3 serverField;
  
  public final Button3 submitButton;
  
  public final Button3 cancelButton;
  
  public final Background layoutGroup;
  
  /** Set while a code is being sent; the login steps leave the fields alone meanwhile. */
  public boolean submitting;
  
  @Override
  public void setVisible(final boolean visible) {
    super.setVisible(visible);
    // A hidden window ends the attempt, so the next one starts with fresh fields.
    if (!visible)
      this.submitting = false; 
  }
  
  @Override
  public final void setActive(final boolean value) {
    super.setActive(value);
    // Activation with a fade running schedules UiActionTask 0 at the end of the fade.
    // Deactivation schedules nothing.
    if (value && this.fader != null)
      this.fader.addEndRunnable(new UiActionTask(this, 0)); 
  }
  
  public LoginWindow() {
    this.closable = false;
    this.setTitle(Strings2.get(1030));
    this.setStyleName("login-window");
    this.userField = new TextLabel3((SelectionController)null);
    this.passwordField = new EditField(null);
    this.passwordField.masked = true;
    this.passwordField.setEnabled(false);
    this.confirmField = new EditField(null);
    // Confirmation input is capped at 8 characters, uses the number pad and is filtered through
    // CharTest(10).
    this.confirmField.maxLength = 8;
    this.confirmField.keyboardType = KeyboardType.NumberPad;
    this.confirmField.inputFilter = new CharTest(10);
    this.confirmField.setOnSubmit(new CommandDispatcher(2, this));
    this.serverField = new TextLabel3(Strings2.get(1031));
    // The masked field's hint is copied from serverField's text, and the confirmation field's hint
    // from confirmLabel's text. Each is read once here, so later label changes don't update the
    // hints.
    this.passwordField.hint = this.serverField.text.toString();
    TextWidget confirmLabel = new TextLabel3(Strings2.get(1032));
    this.confirmField.hint = confirmLabel.text.toString();
    this.submitButton = new Button3(Strings2.get(1033));
    this.submitButton.addListener(new UiActionTask(this, 1));
    this.cancelButton = new Button3(Strings2.get(1035));
    this.cancelButton.addListener(new ClickAction(26));
    this.layoutGroup = new Background();
    // Horizontally, three rows sit in parallel: userField alone; a column of the two labels beside
    // a column of the two fields; and cancel, then a flexible gap, then submit.
    ParallelGroupLayout labelColumn = this.layoutGroup.parallel(this.serverField, confirmLabel);
    ParallelGroupLayout fieldColumn = this.layoutGroup.parallel(this.passwordField, this.confirmField);
    BaseChildGroup horizontal = new ParallelGroupLayout(this.layoutGroup);
    horizontal.add(this.layoutGroup.createSequentialGroup(this.userField));
    horizontal.add(this.layoutGroup.createSequentialGroup(labelColumn, fieldColumn));
    BaseChildGroup buttonRow = this.layoutGroup.createSequentialGroup(this.cancelButton);
    buttonRow.addFlexibleGap();
    buttonRow.addWidget(this.submitButton);
    horizontal.add(buttonRow);
    this.layoutGroup.setHorizontalGroup(horizontal);
    // Vertically the rows stack in this order: the user row, a gap built with all three sizes 20,
    // the serverField row, the confirmation row and the button row. Every widget is placed on both
    // axes.
    BaseChildGroup vertical = new NodeB(this.layoutGroup);
    vertical.add(this.layoutGroup.parallel(this.userField));
    vertical.addGap(new GapLayout(this.layoutGroup, 20, 20, 20, false));
    vertical.add(this.layoutGroup.parallel(this.serverField, this.passwordField));
    vertical.add(this.layoutGroup.parallel(confirmLabel, this.confirmField));
    vertical.add(this.layoutGroup.parallel(this.cancelButton, this.submitButton));
    this.layoutGroup.setVerticalGroup(vertical);
    this.setContent(this.layoutGroup);
  }
}
