/*
 * A Runnable holding one of two deferred actions, chosen by which constructor set mode. Mode 0
 * prepares a ROM import: it creates the roms directory, deletes any leftover temporary and import
 * files, shows a progress dialog stored on the screen, and queues a FileImportTask on the shared
 * scheduler. Any other mode sends a packet from an inventory frame, using the item's slot and the
 * target's cached value.
 */
package app.core;

public final class DeferredTask5 implements Runnable {

	public final int mode;

	public final ViewBase2 target;

	public final Object argument;

	public final Object extra;

	public final byte kind;

	public DeferredTask5(RomSelectScreen target_, AssetKey argument_, byte kind_, Button3 extra_) {
		super();
		this.mode = 0;
		this.target = target_;
		this.argument = argument_;
		this.kind = kind_;
		this.extra = extra_;
		return;
	}

	public DeferredTask5(InventoryTabbedFrame target_, ItemEntry argument_, PokemonInstance extra_, byte kind_) {
		super();
		this.mode = 1;
		this.target = target_;
		this.argument = argument_;
		this.extra = extra_;
		this.kind = kind_;
		return;
	}

	@Override
	public final void run() {
		int currentMode = this.mode;
		Object extraValue = this.extra;
		Object argumentValue = this.argument;
		ViewBase2 targetView = this.target;
		switch(currentMode) {
			case 0:
			RomSelectScreen screen = (RomSelectScreen)targetView;
			AssetKey source = (AssetKey)argumentValue;
			byte romKind = this.kind;
			Button3 button = (Button3)extraValue;
			// The checkbox is read when run executes, not when the task was built.
			boolean active = button.state.isChecked();
			AssetSourceBase romsDir = ((AndroidFileResolver)ServiceRegistry2.renderer).localFile("roms");
			romsDir.mkdirs();
			AssetKey tempFile = romsDir.child("importing.tmp");
			tempFile.delete();
			// The file name is the kind number, then .nds for regional kinds or .gba otherwise,
			// then _import; e.g. non-regional kind 3 gives 3.gba_import.
			AssetKey importFile = romsDir.child(romKind + (MapRules.isRegional(romKind) ? ".nds" : ".gba") + "_import");
			importFile.delete();
			Logger2 logger = App.logger;
			String title = Strings2.get(1142);
			// The dialog is stored on the screen and shown before the import task is queued.
			ProgressBar dialog = screen.progressBar = new ProgressDialog(title);
			App.overlayManager.show(dialog);
			TaskScheduler.INSTANCE.execute(new FileImportTask(screen, source, tempFile, importFile, romKind, active));
			break;
			default:
			InventoryTabbedFrame frame = (InventoryTabbedFrame)targetView;
			ItemEntry item = (ItemEntry)argumentValue;
			MemoizedCache pokemon = (PokemonInstance)extraValue;
			byte packetKind = this.kind;
			int defaultValue = BattleSetupPanel.DEFAULT_VALUE;
			SlotInfo slotInfo = item.source;
			frame.sendPacket(slotInfo.slot, slotInfo.timeSpan, (TimeSpan)pokemon.cache, (short) 1, packetKind);
		}
	}

}
