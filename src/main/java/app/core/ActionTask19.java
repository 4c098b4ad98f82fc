package app.core;

public final class ActionTask19 implements Runnable {
	public final int kind;
	public final App owner;
	public final String value;

	public ActionTask19(App app, String value, int kind) {
		this.kind = kind;
		owner = app;
		this.value = value;
	}

	@Override
	public final void run() {
		int kind = this.kind;
		String value = this.value;
		App app = owner;
		// Kinds 0 and 1 do nothing without a HUD: kind 0 sends the value as chat, and kind 1 opens
		// it as a popup.
		switch (kind) {
			case 0:
				{
					MainHud hud = app.hud;
					if (hud != null) {
						ChatState chat = hud.chatPanel;
						if (chat != null) {
							chat.sendMessage(value);
						}
					}
					return;
				}
			case 1:
				{
					MainHud hud = app.hud;
					if (hud != null) {
						hud.openPopup(value);
					}
					return;
				}
			default:
				{
					// Throws NullPointerException here when app is null, before any lookup.
					app.getClass();
					// A name found in the friend list asks for confirmation first; any other
					// value is sent to the server as a text.
					if (AppState.licenseState.tickA.findByName(value) != null) {
						app.showDialog(new ConfirmDialog8(Strings2.format(2260, value), new CommandRunnable(value, 14), null));
					} else {
						AppState.licenseState.connection.sendPacket(new ValueEvent(value));
					}
					return;
				}
		}
	}
}
