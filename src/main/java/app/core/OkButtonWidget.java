/*
 * Dialog page with one OK button named "button-ok"; a click runs StepTask(game, 2), and the button
 * is both the page's default button and its only entry.
 */
package app.core;

import java.util.Objects;

public final class OkButtonWidget extends DialogOptionPage {
	public OkButtonWidget(DialogView g1, LookupTable g2) {
		super(g1, g2);
		ButtonWidget button = new ButtonWidget();
		okButton = button;
		button.setName("button-ok");
		DialogView g = game;
		// Construction fails here if the superclass left game null.
		Objects.requireNonNull(g);
		button.addListener(new StepTask(g, 2));
		defaultButtons.add(button);
		Button3[] buttons = new Button3[1];
		buttons[0] = button;
		entries = buttons;
	}

	public final ButtonWidget okButton;
}
