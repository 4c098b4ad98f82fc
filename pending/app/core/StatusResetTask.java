package app.core;

public final class StatusResetTask implements Runnable
{
	public final int mode;

	public final TileGameState owner;
	public final byte slot;

	public StatusResetTask(TileGameState tileGame, byte slot, int mode)
	{
		this.mode = mode;
		this.owner = tileGame;
		this.slot = slot;
	}

	/**
	 * Sets one stage of the slot's player to 127 and sends that slot a code. Mode 0 sets attack
	 * with 519, 1 defense with 518, and 2 or any other speed with 520.
	 */
	@Override
	public final void run()
	{
		TileGameState tg = owner;
		byte slot = this.slot;

		switch(mode)
		{
			case 0:
			{
				PlayerState pd = tg.getPlayerState(slot);
				pd.stages.attackStage = 127;

				Config6 loop = AppState.gameLoop;
				ServerMessenger sender = loop.messenger;

				sender.send(slot, (short) 519);
				return;
			}

			case 1:
			{
				PlayerState pd = tg.getPlayerState(slot);
				pd.stages.defenseStage = 127;

				Config6 loop = AppState.gameLoop;
				ServerMessenger sender = loop.messenger;

				sender.send(slot, (short) 518);

				return;
			}

			case 2:
			default:
			{
				PlayerState pd = tg.getPlayerState(slot);
				pd.stages.speedStage = 127;

				Config6 loop = AppState.gameLoop;
				ServerMessenger sender = loop.messenger;

				sender.send(slot, (short) 520);
				return;
			}
		}
	}
}
