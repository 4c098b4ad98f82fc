package app.core;

// Mode 0 decrements the pending counter for the entry's code, any other mode
// resets that code's counters; both then notify the dispatcher
public final class StatusUpdateTask implements Runnable
{
	public final KeyedByteStore counters;
	public final BattleScreen2 dispatcher;
	public final FieldActionEntry event;
	public final int mode;

	public StatusUpdateTask(FieldActionEntry entry, KeyedByteStore counters, BattleScreen2 dispatcher, int mode)
	{
		this.mode = mode;
		this.event = entry;
		this.counters = counters;
		this.dispatcher = dispatcher;
	}

	@Override
	public void run()
	{
		switch (this.mode)
		{
			case 0:
			{
				FieldActionEntry entry = this.event;
				// Without an active screen, nothing is changed or notified.
				if (AppState.gameLoop.screen != null)
				{
					// Codes 113 and 3113 use the primary counters, and 115 and 3115 use the
					// secondary ones. Other codes change nothing but still notify.
					int code = entry.moveId;
					if (code != 113)
					{
						if (code != 115)
						{
							if (code == 3113)
							{
								this.counters.mFieldFr--;
							}
							else if (code == 3115)
							{
								this.counters.mFieldPf--;
							}
						}
						else
						{
							this.counters.mFieldPf--;
						}
					}
					else
					{
						this.counters.mFieldFr--;
					}

					this.dispatcher.battle.applyTileUpdates(this.dispatcher, this.event.slot);
				}
				break;
			}
			default:
			{
				FieldActionEntry entry = this.event;
				if (AppState.gameLoop.screen != null)
				{
					int code = entry.moveId;
					if (code == 113 || code == 3113)
					{
						// The primary reset also clears mOffset. The secondary reset also clears
						// mCount and the secondary flag (mFlagAm).
						this.counters.mShortPe = 0;
						this.counters.mFieldG = 0;
						this.counters.mFieldFr = 0;
						this.counters.mOffset = 0;
					}
					else if (code == 115 || code == 3115)
					{
						this.counters.mShortSx = 0;
						this.counters.mFieldNl = 0;
						this.counters.mFieldPf = 0;
						this.counters.mCount = 0;
						this.counters.mFlagAm = false;
					}

					this.dispatcher.battle.applyTileUpdates(this.dispatcher, this.event.slot);
				}
				break;
			}
		}
	}
}
