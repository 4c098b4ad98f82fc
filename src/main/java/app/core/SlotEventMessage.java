package app.core;

public final class SlotEventMessage extends Message2 {

	public EventKind kind;
	public byte delta;

	@Override
	public final void readFields() {
		byte b0 = buffer.get();
		// Bits 2 to 4 select the kind; the mask removes sign extension.
		kind = (EventKind) EventKind.BY_CODE.remove((byte) (b0 >> 2 & 7));
		// The low two bits minus one give a delta from -1 to 2; a byte of 22 gives kind code 5 and
		// delta 1.
		delta = (byte) ((b0 & 3) - 1);
	}

	@Override
	public final void apply() {
		GameSession session = getSession();
		EventKind kindValue = kind;
		byte index = delta;

		GameSession instance = (GameSession) session;

		// Mapped kinds 1 and 2 clear the dungeon instance; 3 and 4 set the slot chosen by delta.
		switch (EnumOrdinalMap.ordinalMap[kindValue.index]) {
		case 1:
		case 2:
			instance.dungeonInstance = null;
			break;
		case 3:
			instance.dungeonInstance.sideFlagsA[index] = true;
			break;
		case 4:
			instance.dungeonInstance.sideFlagsB[index] = true;
			break;
		}

		switch (EnumOrdinalMap.ordinalMap[kindValue.index]) {
		case 1:
			// Kind 1 adds a notice and then falls through to the kind 2 work.
			instance.notifyGame(Strings2.get(1969));
			//$FALL-THROUGH$
		case 2:
			if (kindValue == EventKind.SPECIAL) {
				instance.notifyGame(Strings2.get(1968));
			}
			// A null trade closes the HUD's trade window (MainHud.postTask).
			instance.session.hud.postTask(null);
			MainHud controller = instance.session.hud;
			// The HUD is captured first, so the refresh posted to soundPool uses the
			// HUD seen here.
			ServiceRegistry2.soundPool.post(() -> {
				controller.refresh();
			});
			break;
		case 3:
		case 4:
			// The trade's state changed: its window shows it again on its next update, as the
			// gold's count marks it (ByteIntUpdater).
			instance.dungeonInstance.dirty = true;
			instance.session.hud.refresh();
			break;
		}
	}

}
