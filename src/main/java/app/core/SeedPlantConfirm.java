/*
 * When runAt gets an index, sends the dialog's seed type and the slots encoded for that index
 * through the session, then dismisses the dialog. run does nothing.
 */
package app.core;

public final class SeedPlantConfirm implements IndexedRunnable
{
	public final SeedPlantDialog3 target;
	
	public SeedPlantConfirm(SeedPlantDialog3 dialog)
	{
		this.target = dialog;
	}

	@Override
	public final void runAt(int index)
	{
		GameSession session = AppState.licenseState;
		SeedPlantDialog3 dialog = this.target;
		session.sendBytePacket(dialog.seedType, dialog.encodeSlots((short)index));
		dialog.dismiss();
	}
	
	@Override
	public final void run()
	{
	}
}
