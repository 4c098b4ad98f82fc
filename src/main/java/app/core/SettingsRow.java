/*
 * Backs either a settings row of a text label and a toggle, or a regex-based chooser between
 * stored strings. The no-argument and single-int constructors call setupRows to build the widgets.
 * The Pattern constructor fills the fields for selectValue and resolve, and the two-int
 * constructor leaves every field null. Each method works only on an instance whose fields hold the
 * types it casts to.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import java.util.regex.Pattern;

// Shared holder: the fields take different roles depending on which constructor created the instance.
public class SettingsRow implements Listener {
  public Object title;
  public Object primary;
  public Object secondary;
  public Object control;
  public Object controls;

  public SettingsRow() {
    title = "label-settings-title";
    setupRows("V-Sync");
  }

  public SettingsRow(Pattern pattern, String id, String label, String title, String tab) {
    primary = pattern;
    secondary = id;
    control = label;
    this.title = title;
    this.controls = tab;
  }

  public SettingsRow(int textId) {
    this.title = "label-settings-title";
    setupRows(Strings2.get(textId));
  }

  public SettingsRow(int first, int second) {}

  public final Widget[] getControls() {
    return (Widget[]) controls;
  }

  /**
   * title must be set before this call because it becomes the label's style name; both calling
   * constructors assign it first.
   */
  public final void setupRows(String content) {
    Widget labelWidget = new TextLabel2();
    control = labelWidget;
    labelWidget.setStyleName((String) title);

    secondary = new ToggleButtonWidget();
    ToggleRow row = new ToggleRow((ToggleButtonWidget) secondary);
    primary = row;

    // getControls returns this array, with the label first and then the toggle row that wraps the
    // button.
    controls = new Widget[] {
        (TextLabel2) control,
        (Widget) primary
    };

    // content is not put on the label here; it is carried in a DispatchRunnable6 posted to
    // ServiceRegistry2.soundPool.
    ServiceRegistry2.soundPool.post(new DispatchRunnable6(this, 9, content));
  }

  public final boolean isChecked() {
    return ((ToggleButtonWidget) secondary).state.isChecked();
  }

  public final String selectValue(String input) {
    byte branch;
    // matches() needs the whole input to fit the pattern. With pattern \d+, "42" returns secondary
    // and "4a" returns control.
    if (((Pattern) primary).matcher(input).matches()) {
      branch = 2;
    } else {
      branch = 1;
    }

    return branch == 1 ? (String) control : (String) secondary;
  }

  public final void setPrimaryFlag(boolean checked) {
    ((ToggleButtonWidget) secondary).setChecked(checked);
  }

  /**
   * Clears primary's animation, ends its transition in the secondary ViewGroup and detaches the
   * loader held in control. title is turned into a string only when the FragmentManager tag is
   * loggable at VERBOSE level (2).
   */
  @Override
  public final void onEvent() {
    ((View) primary).clearAnimation();
    ((ViewGroup) secondary).endViewTransition((View) primary);
    ((FragmentAnimationLoader) control).detach();
    if (Log.isLoggable("FragmentManager", 2)) {
      Objects.toString((PageFragment) title);
    }
  }

  public final void setDefaultLabel() {
    setLabel(Strings2.get(606));
  }

  public final String resolve(String input) {
    byte branch;
    // Uses the same full-match test as selectValue, but a match returns title and a miss returns
    // controls.
    if (((Pattern) primary).matcher(input).matches()) {
      branch = 2;
    } else {
      branch = 1;
    }

    return branch == 1 ? (String) controls : (String) title;
  }

  public final void setLabel(String text) {
    ((TextLabel2) control).maxLines = 100;
    ((TextLabel2) control).setText(text);
  }

  public final void setEnabled(boolean enabled) {
    ((ToggleButtonWidget) secondary).setEnabled(enabled);
  }

  public final ToggleRow getPrimary() {
    return (ToggleRow) primary;
  }

  /**
   * The toggle row, the part of a label and toggle row that focus navigation moves to.
   */
  public final Widget getFocusTarget() {
    return (Widget) primary;
  }

  /** How far in a sub-setting's label stands from the rows above it. */
  public static final int INDENT = 20;

  /** Sets the row's label in from the rows above, as a setting that depends on the row before. */
  public final void indent() {
    Widget label = (Widget) control;
    label.marginLeft = INDENT;
    label.invalidate();
  }
}
