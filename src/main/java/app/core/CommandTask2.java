/*
 * Runs one of many small client actions, chosen by the id fixed at construction, using shared
 * singletons such as App.instance, MainHud.instance and AppState.licenseState. Some cases send a
 * packet over the session connection, while others dispose widgets, flip debug flags or open HUD
 * panels. Some cases create further instances: case 1 hands a CommandTask2(2) to a dialog, and
 * case 26 splits its work into ids 27 and 28. Any id not listed, such as 0, falls to the default
 * branch.
 */
package app.core;

import java.util.Iterator;

public final class CommandTask2 implements Runnable
{
	public final int taskId;
	
	public CommandTask2(final int taskId)
	{
		this.taskId = taskId;
	}
	
	@Override
	public final void run()
	{
		switch (this.taskId)
		{
			case 1:
			{
				final int defaultFlagMask = TouchHandler.FLAG_NONE;
				final App app = App.instance;
				// The dialog is given a CommandTask2(2), so it can later run case 2, which turns
				// off showEncounterCounter.
				final ConfirmDialog8 request = new ConfirmDialog8(Strings2.get(8162), new CommandTask2(2), null);
				request.dismissed = true;
				app.showDialog(request);
				return;
			}
			case 2:
			{
				final int defaultFlagMask = TouchHandler.FLAG_NONE;
				ClientSettings.showEncounterCounter = false;
				return;
			}
			case 3:
			{
				final int defaultFlagMask = TaskOwner.ownerId;
				final App app = App.instance;
				final Widget widget = app.loginWidget;
				// The widget is disposed and the field cleared together, so a second run finds
				// null and does nothing; case 7 does the same for the HUD overlay.
				if (widget != null)
				{
					widget.dispose();
					app.loginWidget = null;
				}
				return;
			}
			case 4:
			{
				final int defaultFlagMask = NotificationScreen.DEFAULT_STATE;
				AppState.licenseState.connection.sendPacket(new EmptyBufferSink());
				return;
			}
			case 5:
			{
				final int[] defaultFlagMask = PartyScreen.statIds;
				MainHud.instance.toggleIncubator(true);
				return;
			}
			case 6:
			{
				final int[] defaultFlagMask = PartyScreen.statIds;
				return;
			}
			case 7:
			{
				final short[] defaultFlagMask = MysteriousGemScreen.bannerIds;
				final MainHud hud = MainHud.instance;
				final Widget widget = hud.overlay;
				if (widget != null)
				{
					widget.dispose();
					hud.overlay = null;
				}
				return;
			}
			case 8:
			{
				final int defaultFlagMask = ObjectListPanel.TYPE_DEFAULT;
				AppState.licenseState.connection.sendPacket(new NullHandler());
				return;
			}
			case 9:
			{
				final int defaultFlagMask = PcSlotNode.MAX_SLOT_INDEX;
				// There is no null check here, so currentSlot() must return a slot or this line
				// throws NullPointerException.
				MainHud.instance.partyWindow.currentSlot().setVisible(true);
				return;
			}
			case 10:
			{
				ColorValue[] palette = Host.palette;
				return;
			}
			case 11:
			{
				ColorValue[] palette = Host.palette;
				// The framebuffer bitmap is disposed as soon as save returns.
				Bitmap2 bitmap = GameDataKt.readFramebuffer();
				AppState.dataManager.save("", bitmap);
				bitmap.dispose();
				return;
			}
			case 12:
			{
				AppState.licenseState.connection.sendPacket(new EmptyRequest());
				return;
			}
			case 13:
			{
				final boolean defaultVisible = GuildWindow.readOnlyDefault;
				final GameSession session = AppState.licenseState;
				// Cases 13 and 14 differ only in the boolean sent with the guild room id, and
				// guildRoom must be set or getId throws.
				session.connection.sendPacket(new FlaggedKeyWriter(session.guildRoom.getId(), false));
				return;
			}
			case 14:
			{
				final boolean defaultVisible = GuildWindow.readOnlyDefault;
				final GameSession session = AppState.licenseState;
				session.connection.sendPacket(new FlaggedKeyWriter(session.guildRoom.getId(), true));
				return;
			}
			case 15:
			{
				final boolean defaultVisible = GuildWindow.readOnlyDefault;
				MainHud.instance.toggleServerList(false);
				return;
			}
			case 16:
			{
				final int id = MainWindow.DEFAULT_ID;
				final ClientConnection2 connection = AppState.licenseState.connection;
				final BooleanPacket packet = new BooleanPacket();
				// Cases 16 and 17 send the same packet type and differ only in flagValue.
				packet.flagValue = false;
				connection.sendPacket(packet);
				return;
			}
			case 17:
			{
				final int id = MainWindow.DEFAULT_ID;
				final ClientConnection2 connection = AppState.licenseState.connection;
				final BooleanPacket packet = new BooleanPacket();
				packet.flagValue = true;
				connection.sendPacket(packet);
				return;
			}
			case 18:
			{
				final ColorValue cameraHeight = MultiSelection.SLOT_MASK_SELF;
				final GameSession handler = AppState.licenseState;
				handler.connection.sendPacket(new ByteWriter((byte)0));
				handler.session.hud.postTask(null);
				return;
			}
			case 19:
			{
				final ColorValue cameraHeight = MultiSelection.SLOT_MASK_SELF;
				return;
			}
			case 20:
			{
				final ColorValue cameraHeight = MultiSelection.SLOT_MASK_SELF;
				return;
			}
			case 21:
			{
				final int count = HudPanel.DEFAULT_FLAG;
				// With pending items this opens the incubator as case 5 does; otherwise it only
				// shows a message.
				if(AppState.licenseState.hasPendingItems()) MainHud.instance.toggleIncubator(true);
				else App.instance.showMessage(Strings2.get(101802));
				return;
			}
			case 22:
			{
				final int count = DayCyclePreview.NONE_INDEX;
				// The cast requires the current controller to be an AbstractWorldRenderer; any
				// other type throws ClassCastException.
				final AbstractWorldRenderer player = (AbstractWorldRenderer)AppState.gameLoop.controller;
				// The environment is dropped before the current map is reapplied, and
				// refreshLighting runs last.
				player.currentEnv = null;
				player.applyMapState(player.currentMap);
				player.refreshLighting();
				return;
			}
			case 23: {
				// The flag is set while frustum rendering is off
				if(MapCellActor.frustumRendering)
				{
					MapCellActor.frustumRendering = false;
					App.instance.showMessage("Frustum rendering enabled");
					return;
				}
				else
				{
					MapCellActor.frustumRendering = true;
					App.instance.showMessage("Frustum rendering disabled");
					return;
				}
			}
			case 24: {
				// The flag is set while overworld animation loading is off
				if(MapCellActor.owAnimationLoad)
				{
					MapCellActor.owAnimationLoad = false;
					App.instance.showMessage("OW Animation Load enabled");
					return;
				}
				else
				{
					MapCellActor.owAnimationLoad = true;
					App.instance.showMessage("OW Animation Load disabled");
					return;
				}
			}
			case 25: {
				final Logger2 logger = GameSession.LOG;
				final Iterator<HotkeyBar> bars = ListenerRegistry2.getListeners(HotkeyBar.class).iterator();
				while(bars.hasNext()) bars.next().layoutSlots();
				return;
			}
			case 26: {
				final int count = ConnectionContext.DEFAULT_LEVEL;
				// Id 27 goes to the sound pool and id 28 to the task scheduler, so this code sets
				// no order between the widget work and the cache clear.
				ServiceRegistry2.soundPool.post(new CommandTask2(27));
				TaskScheduler.INSTANCE.execute(new CommandTask2(28));
				return;
			}
			case 27: {
				final int count = ConnectionContext.DEFAULT_LEVEL;
				final App app = App.instance;
				final Widget widget = app.pendingWidget;
				if (widget != null) {
					widget.dispose();
				}
				// The login screen is created only when none exists, and the assignment inside
				// addChild stores it before it is added, so repeated runs never add a second one.
				if (app.loginScreen == null) {
					app.addChild(app.loginScreen = new LoginScreen(app, 4));
				}
				return;
			}
			case 28: {
				final int count = ConnectionContext.DEFAULT_LEVEL;
				AppState.cacheManager.clear();
				return;
			}
			default:
			{
				// Any id outside 1 to 28, including 0 and negatives, ends here and asks the sound
				// pool to render.
				final Logger2 logger = ControllerSupport.LOGGER;
				ServiceRegistry2.soundPool.requestRender();
				return;
			}
		}
	}
}
