/*
 * Timer task that, when it fires, turns a species id and two board coordinates into a battle
 * scene, runs that scene once and makes it the game loop's active scene.
 */
package app.core;

public final class MoveAction extends SessionTimer2 {
	public static final Logger2 LOG = LoggerFactory.getLogger(MoveAction.class);
	public final byte row;
	public final byte column;
	public final byte row2;
	public final byte column2;
	public final short id;
	public final boolean flag;
	public Scene task;
	public boolean done = false;

	public MoveAction(
		byte row,
		byte column,
		byte row2,
		byte column2,
		short id,
		boolean flag
	) {
		this.row = row;
		this.column = column;
		this.row2 = row2;
		this.column2 = column2;
		this.id = id;
		this.flag = flag;
	}

	@Override
	public final AppHelper getHandler() {
		return AppHelper.trackerDefault;
	}

	@Override
	public final boolean isActive() {
		// Active while no scene exists or once the current scene has finished.
		return task == null || task.isFinished();
	}

	@Override
	public final void onTimeout() {
		TileGameState controller = AppState.activeController;
		if (controller == null) {
			return;
		}

		short id = this.id;
		if (id > 0) {
			PokemonSpecies species = ItemRegistry.getInstance().getById(id);
			if (species != null) {
				if (task == null) {
					BattleUnit[][] tiles = controller.tiles;

					// A negative row or column means there is no unit on that side.
					BattleUnit source = row >= 0 && column >= 0 ? tiles[row][column] : null;
					BattleUnit target = row2 >= 0 && column2 >= 0 ? tiles[row2][column2] : null;

					// Species with grouped subtypes target the whole row2 of tiles instead of the
					// single target unit.
					task = species.hasGroupedSubType()
						? PacketRegistry2.instance.dispatch(species.id, source, tiles[row2])
						: PacketRegistry2.instance.dispatch(species.id, source, new BattleUnit[] {target});
				}
			}
		}

		if (task == null && id > 0) {
			LOG.error(Strings2.format(5033, Integer.toString(id)));
			AppState.licenseState.notifyGame(Strings2.format(5034, Integer.toString(id)));
		}

		// done is set even when building fails, so a scene is started at most once per action.
		if (!done && task != null) {
			try {
				if (flag) {
					task.asSelf();
				} else {
					task.build();
				}
			} catch (Exception e) {
				LOG.error(Strings2.format(5033, Integer.toString(id)), e);
				AppState.licenseState.notifyGame(Strings2.format(5034, Integer.toString(id)));
				// Clearing task leaves the game loop with no active scene below.
				task = null;
			}
			done = true;
		}

		AppState.gameLoop.activeScene = task;
	}
}
