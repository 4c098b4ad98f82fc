/*
 * Holds one of three deferred actions and runs it later as a Runnable, with the branch chosen by
 * which constructor built it. Kind 0 stores a crash event in the crash report store under the
 * event's session id. Kind 1 builds a ProtocolPacket from a battle screen target, a species id and
 * a NibblePair, then submits it. Kind 2 opens or closes the HUD's party window and hides or shows
 * the minimap to match. The four final fields are generic slots that each constructor fills
 * differently, and run casts them back to the types that kind implies.
 */
package app.core;

import android.util.Log;

public final class ActionRunnable13 implements Runnable {

    /**
     * Set to 0, 1 or 2 by the three constructors. Cases 0 and 1 in run handle the first two, and
     * the default case handles 2.
     */
    public final int kind;
    public final Object target;
    /**
     * Per kind: passed straight to persistEvent for 0. For 1 it picks lastTarget when true and
     * selectedTarget when false. For 2 it must be true for the party window to open, though
     * closing ignores it.
     */
    public final boolean flag;
    public final Object payload;
    public final Object extra;

    /**
     * Kind 0: the store goes in target, the event in payload and the metadata in extra.
     */
    public ActionRunnable13(FileStore crashReportStore, CrashEvent onDemandCounter, EventMetadata eventMetadata, boolean bool) {
        this.kind = 0;
        this.target = crashReportStore;
        this.payload = onDemandCounter;
        this.extra = eventMetadata;
        this.flag = bool;
    }

    /**
     * Kind 1: the battle screen goes in target, the species in payload and the pair in extra.
     */
    public ActionRunnable13(BattleScreen2 battleScreen2, boolean z, PokemonSpecies pokemonSpecies, NibblePair nibblePair) {
        this.kind = 1;
        this.target = battleScreen2;
        this.flag = z;
        this.payload = pokemonSpecies;
        this.extra = nibblePair;
    }

    /**
     * Kind 2: the HUD goes in target, the controller in payload and the widget in extra. The
     * widget is handed to a newly opened PartyScreen.
     */
    public ActionRunnable13(MainHud mainHud, BaseGameController gameLayer, boolean bool, Widget widget) {
        this.kind = 2;
        this.target = mainHud;
        this.payload = gameLayer;
        this.flag = bool;
        this.extra = widget;
    }

    @Override
    public final void run() {
        int i = this.kind;
        boolean z = this.flag;
        Object obj = this.extra;
        Object obj2 = this.payload;
        Object obj3 = this.target;
        // The switch relies on the constructor having stored objects of the matching types,
        // because each case casts without checking.
        switch (i) {
            case 0:
                FileStore crashReportStore = (FileStore) obj3;
                CrashEvent onDemandCounter = (CrashEvent) obj2;
                EventMetadata eventMetadata = (EventMetadata) obj;
                // Fails with NullPointerException here if the store is null, before anything is
                // persisted.
                crashReportStore.getClass();
                Log.isLoggable("FirebaseCrashlytics", 3);
                ((CrashReportStore) crashReportStore.reportStore).persistEvent(onDemandCounter, eventMetadata.sessionId, z);
                return;
            case 1:
                BattleScreen2 battleScreen2 = (BattleScreen2) obj3;
                PokemonSpecies pokemonSpecies = (PokemonSpecies) obj2;
                NibblePair nibblePair = (NibblePair) obj;
                // Example: with z true the packet targets the screen's lastTarget; with z false it
                // targets selectedTarget.
                NibblePair nibblePair2 = z ? battleScreen2.lastTarget : battleScreen2.selectedTarget;
                Kind2 kind2 = Kind2.CODE_0;
                short s = pokemonSpecies.id;
                byte d = nibblePair.toByte();
                // The packet carries the chosen target, the species id and the pair's byte form.
                battleScreen2.submitAction(new ProtocolPacket(nibblePair2, s, d));
                return;
            default:
                MainHud mainHud = (MainHud) obj3;
                BaseGameController gameLayer = (BaseGameController) obj2;
                Widget worldBCImageWidget = (Widget) obj;
                PartyScreen partyScreen = mainHud.partyWindow;
                MonsterPartyFrame monsterPartyFrame = mainHud.minimap;
                // A non-null partyWindow means the window is open, so this run closes it whatever
                // flag holds.
                if (partyScreen != null) {
                    AppState.accountStore.queueVolume((byte) 2, (short) 1373, false);
                    // gameLayer may be null on the close path. The open path below calls it
                    // without a check, so opening needs a non-null controller.
                    if (gameLayer != null) {
                        gameLayer.onFocusChanged(false);
                    }
                    mainHud.partyWindow.hide();
                    PartyScreen viewBCFillTrainerToolbox = mainHud.partyWindow;
                    viewBCFillTrainerToolbox.getClass();
                    // The window is hidden now, and a ScreenActionTask with code 16 is posted for
                    // it to run later. The getClass call fails fast if the window is null.
                    ServiceRegistry2.soundPool.post(new ScreenActionTask(viewBCFillTrainerToolbox, 16));
                    // Both references are cleared together because view aliases partyWindow. The
                    // next run then takes the open path.
                    mainHud.partyWindow = null;
                    mainHud.view = null;
                    // The minimap comes back when the window closes, mirroring the hide on the
                    // open path.
                    monsterPartyFrame.onVisibilityChanged(true);
                    monsterPartyFrame.refreshAllSlots();
                    mainHud.toggleIncubator(false);
                    return;
                } else if (AppState.licenseState != null) {
                    EntityRegistry mapModel = AppState.levelInfo;
                    if (mapModel != null && mapModel.primary != null) {
                        if (z) {
                            AppState.accountStore.queueVolume((byte) 2, (short) 1371, false);
                            gameLayer.onFocusChanged(true);
                            SlotRegistry inventory = AppState.licenseState.partySlots;
                            // RIGHT layout pairs groupDefault with a fresh BoxNames. Any other
                            // layout uses batchDefault with the license state's text source.
                            mainHud.partyWindow = inventory.context == Flags.RIGHT ? new PartyScreen(AppHelper.groupDefault, inventory, new BoxNames(), worldBCImageWidget) : new PartyScreen(AppHelper.batchDefault, inventory, AppState.licenseState.textSource, worldBCImageWidget);
                            // The PC screen is read as the HUD's view too (the party bar's drop, ActivityHolder 18).
                            mainHud.view = mainHud.partyWindow;
                            // Runs before the centring below, which reads the window's width and
                            // height.
                            mainHud.partyWindow.pack();
                            Widget viewBCFillTrainerToolbox2 = mainHud.partyWindow;
                            // Example: with an 800×480 viewport and a 400×200 window, the window
                            // lands at (200, 140).
                            Viewport worldViewport = AppState.gameLoop.viewport;
                            // centre the party screen in the world viewport
                            viewBCFillTrainerToolbox2.setPosition((int) worldViewport.viewWidth / 2 - viewBCFillTrainerToolbox2.width / 2, (int) worldViewport.viewHeight / 2 - viewBCFillTrainerToolbox2.height / 2);
                            mainHud.addChild(mainHud.partyWindow);
                            // Hides the minimap while the party window is shown.
                            monsterPartyFrame.onVisibilityChanged(false);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
        }
    }
}
