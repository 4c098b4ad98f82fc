/*
 * On an enum change, checks the active slot's summed progress against a threshold of 1000 for
 * premium and 25 otherwise. Below the threshold it shows a message with the progress and the
 * threshold. At or above it, it shows a confirm dialog offering the reward.
 */
package app.core;

public final class ThresholdActionHandler implements EnumCallback {
	public final ToggleDispatcher session;
	public final boolean isPremium;
	public final GameItem target;
	public final String itemName;
	public final PokemonInstance reward;

	public ThresholdActionHandler(ToggleDispatcher session, boolean isPremium, GameItem target, String itemName, PokemonInstance reward) {
		this.session = session;
		this.isPremium = isPremium;
		this.target = target;
		this.itemName = itemName;
		this.reward = reward;
	}

	@Override
	public final void onEnumChanged(Enum value) {
		TouchEventType type = (TouchEventType) value;
		// LAYOUT events are ignored; every other TouchEventType runs the check.
		if (type != TouchEventType.LAYOUT) {
			final ToggleDispatcher session = this.session;
			GameSession state = AppState.licenseState;
			int progress = state.getJob(state.activeSlot).sumOf((short) 1446);
			int threshold = isPremium ? 1000 : 25;
			// E.g. for premium, progress 999 shows the progress message, while 1000 opens the
			// dialog.
			if (progress < threshold) {
				App.instance.show(Strings2.format(1899, String.valueOf(progress), String.valueOf(threshold), Strings2.get(target.nameId)), null);
			} else {
				// Only the premium message also includes the reward's display name.
				String message = isPremium ? Strings2.format(1897, itemName, String.valueOf(threshold), Strings2.get(target.nameId), reward.getDisplayName()) : Strings2.format(1898, itemName, String.valueOf(threshold), Strings2.get(target.nameId));
				ConfirmDialog8 dialog = new ConfirmDialog8(message, new ActionTask14(reward, 1), session.dialogHandler);
				dialog.dismissed = isPremium;
				App.instance.showDialog(dialog);
			}
		}
	}
}
