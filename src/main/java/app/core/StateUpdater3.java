/*
 * Runnable that picks a state and code for a unit and replaces its active audio player when they
 * differ. A nonzero stateCode is used with defaultState. A zero stateCode derives both from the
 * level info, the active view's clock speeds, the primary resource or the active controller. An
 * existing player is kept unless skipCheck is set or its duration or priority differs. Otherwise
 * it is muted according to force, handed a task if it is still playing, and cleared before a new
 * one is made.
 */
package app.core;

public final class StateUpdater3 implements Runnable
{

	public final BaseConfig	unit;
	public final byte				defaultState;
	public final short				stateCode;
	public final boolean			force;
	public final boolean			skipCheck;


	public StateUpdater3(BaseConfig unit, byte defaultState, short stateCode, boolean force, boolean skipCheck)
	{
		this.unit = unit;
		this.defaultState = defaultState;
		this.stateCode = stateCode;
		this.force = force;
		this.skipCheck = skipCheck;
	}


	@Override
	public final void run()
	{
		boolean wasActive = false;
		var player = unit;
		short state = this.stateCode;
		byte code;
		if (state == 0)
		{
			EntityRegistry manager = AppState.levelInfo;
			if (manager == null)
			{
				state = 1159;
				code = 2;
			}
			else
			{
				TileGameState controller = AppState.activeController;
				if (controller == null || controller.rules == ElementType.DEFAULT)
				{
					if (AppState.activeView != null)
					{
						byte phase = AppState.levelInfo.phase;
						ActionType action = AppState.activeView.listener.clock;
						byte level = AppState.levelInfo.phase;
						// A phase outside speeds falls back to entry 0, so speeds must not
						// be empty.
						state = level < 0 || level >= action.speeds.length ? action.speeds[0]
								: action.speeds[level];
						code = phase;
					}
					else
					{
						var entity = manager.findPrimaryResource();
						if (entity != null)
						{
							code = entity.getKind();
							state = entity.getSize();
						}
						else
						{
							return;
						}
					}
				}
				else
				{
					code = controller.getStartLevel();
					state = controller.getTimeLimit();
				}
			}
		}
		else
		{
			code = this.defaultState;
		}

		{
			AudioPlayer playing = player.activePlayer;
			if (playing != null)
			{
				if (skipCheck || (playing.getDuration() != state || player.activePlayer.getPriority() != code))
				{
					var current = player.activePlayer;
					boolean mute = force;
					current.setMuted(mute);
					var previous = player.activePlayer;
					if (previous.isPlaying())
					{
						// A player still playing is handed a AudioPlayerTask, and the new player
						// below is then not stopped.
						previous.play(new AudioPlayerTask(player, 4));
						wasActive = true;
					}

					player.activePlayer = null;
				}
				else
				{
					return;
				}
			}
		}

		final byte p = code;
		// A state below 1 gets a NoOpPlayer. Otherwise a new player is created and stopped at
		// once, unless the previous player was still playing. Example: state 0 with no level info
		// becomes 1159, so a real player is created.
		if (state < 1)
		{
			player.activePlayer = new NoOpPlayer(p, state);
		}
		else
		{
			AudioPlayer created = player.activePlayer = player.createPlayer(p, state, (short) -1, TextSize.SMALL);
			if (!wasActive)
			{
				created.stop();
			}
		}
	}
}
