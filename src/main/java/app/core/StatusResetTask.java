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
	 * Sets one level of the slot's side to 127 and sends the screen that slot's command. Mode 0 sets
	 * the active level with 519, 1 the defense level with 518, and 2 or any other the speed level
	 * with 520.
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
				Module pd = tg.getPlayerState(slot);
				pd.stateMap.activeLevel = 127;

				Config6 loop = AppState.gameLoop;
				ScreenBase sender = loop.screen;

				sender.onCommand(slot, (short) 519);
				return;
			}

			case 1:
			{
				Module pd = tg.getPlayerState(slot);
				pd.stateMap.defenseLevel = 127;

				Config6 loop = AppState.gameLoop;
				ScreenBase sender = loop.screen;

				sender.onCommand(slot, (short) 518);

				return;
			}

			case 2:
			default:
			{
				Module pd = tg.getPlayerState(slot);
				pd.stateMap.speedLevel = 127;

				Config6 loop = AppState.gameLoop;
				ScreenBase sender = loop.screen;

				sender.onCommand(slot, (short) 520);
				return;
			}
		}
	}
}
