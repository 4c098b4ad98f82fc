package app.core;

/**
 * kind 0 fills the timer, count and level inputs from payload. kind 1 shows a confirm dialog. Any
 * other value sets the name input.
 */
public final class DispatchTask5 implements Runnable {

	public final int kind;

	public final BattleSetupScreen controller;
	public final Attachment payload;

	public DispatchTask5(BattleSetupScreen owner, Attachment payload2, int code) {
		kind = code;
		controller = owner;
		payload = payload2;
	}

	@Override
	public void run() {
		int act = kind;

		Attachment payload2 = payload;

		BattleSetupScreen owner = controller;
		switch (act) {
		case 0: {
			// Picks the item at position 1, not the first one.
			owner.tabs.select(owner.tabs.itemAt(1));
			owner.recipientField.setText(payload2.senderName);
			StringBuilder label = new StringBuilder();
			DuelUtils.appendLocalized(5845, label, " ");
			owner.subjectField.setText(label.append(payload2.subject).toString());
			DialogRegistry.focus(owner.bodyField);
			break;
		}
		case 1: {
			App app = App.instance;

			ConfirmDialog8 dlg = new ConfirmDialog8(Strings3.get(5909), new DispatchTask24(28, payload2), owner);
			dlg.startCountdown(2000);

			app.showDialog(dlg);

			break;
		}
		default: {
			owner.readBodyField.setFontMode(DateFormats.getCjkFontMode());

			// A player's text stands as written; other senders' text holds references to the
			// game's texts.
			boolean isUTF8 = payload2.senderId.isPositive();
			String aviName = payload2.body;
			// Text not from a player has its references resolved (as the read view does) before
			// encoding.
			String nameWant = (isUTF8 == false ? Strings2.resolveStringRefs(aviName) : aviName);
			String nameDisp = WordFilter.encode(nameWant);

			owner.readBodyField.setText(nameDisp);

			break;
		}
		}
	}
}
