/*
 * Runs one action chosen by kind. Each case casts target to the type it needs and calls a single
 * operation on it: showing an item, sending a packet, dismissing a dialog button, toggling the
 * shared tooltip, clearing renderer effects or servicing a connection. kind and target are fixed
 * at construction, so every run of one instance repeats the same action. Cases 13, 21 and 23 also
 * read or change static state.
 */
package app.core;

import eu.garrivo.client.AndroidLauncher;

import java.text.DecimalFormat;
import java.util.concurrent.Future;

/**
 * Runs one of several fixed actions on its target, selected by kind.
 */
public final class DispatchTask10 implements Runnable {
    
    public final int kind;
    public final Object target;

    /**
     * kind selects the branch. target must be the type that branch casts to, or a
     * ClassCastException follows. Any kind outside 0..28 treats target as a ClientConnection2.
     */
    public DispatchTask10(int kind, Object obj) {
    	this.kind = kind;
    	this.target = obj;
    }
    
    @Override
    public final void run(){
    	
    	switch(kind) {
    	case 0:{
    		final MainMenuScreen msScreen = (MainMenuScreen)target;
    		MainHud mainHudInstance = MainHud.instance;
    		PokemonInstance playerInfoFrame = msScreen.data;
    		mainHudInstance.showItem(playerInfoFrame, null);
    		break;}
    		
    	case 1:
    		((SignupForm)target).bindAll();
    		break;
    	
    	case 2:{
			final Node3 mx = (Node3)target;
			DecimalFormat format = Sorter.decimalFormat;
            GameSession session = AppState.licenseState;
            int depth = mx.depth;
            ClientConnection2 connection = session.connection;
            // Sends a field update whose key and field are the ZERO constants and whose value is
            // the node's depth. This case returns rather than breaks, which has the same effect.
            FieldUpdatePacket bb = new FieldUpdatePacket();
            bb.key = TimeSpan.ZERO;
            bb.field = Phase.ZERO;
            bb.value = depth;
            connection.sendPacket(bb);
            return;}
    		
    	case 3:{
    		final MonsterLabelPanel fr = (MonsterLabelPanel)target;
			int currentValue_0_1_2 = MonsterLabelPanel.INDEX_ZERO;
			fr.refreshSlots();

    		break;}
    	
    	case 4:
    		((ConfirmDialog)target).execute();
    		break;
    	
    	case 5:{
    		final PcSlotNode cx = (PcSlotNode)target;
			int defaultMenuOption_YES4_DELETE5_PUSH6_PULL7_Qm8_SELECT9_CANCEL10_ExitMenuPopup0_IgnorePopupToSelectableItem2 = PcSlotNode.MAX_SLOT_INDEX;
    		cx.getClass();
			// Builds a one-item menu whose button, labelled with string 2314, runs CommandTask2 9,
			// and shows it at the slot's anchor point.
			Menu2 menu = new WrappingFilter();
			final ButtonFactory me = new ButtonFactory(Strings2.get(2314));
			CommandTask2 task = new CommandTask2(9);
			me.action = task;
			menu.addItem(me);
			KeyboardMenuManager.showAtPoint(menu, cx, cx.anchorX, cx.anchorY);
			break;}
		
		case 6:{
			ItemCountHud idHud = (ItemCountHud)target;
    		int DEFAULT_SLOT = ItemCountHud.DEFAULT_SLOT;
			int width = idHud.width;
			AnimatedSprite sprite = idHud.sprite;
			// Centres the sprite across the HUD width, 5 down from the top. Width 100 and sprite
			// width 40 give 30, and an odd gap rounds down, so 61 also gives 30.
			int upright = (width - sprite.getScaledWidth()) / 2;
			int upbottom = 5;
			sprite.setOffset(upright,upbottom);
			break;}
			
		case 7:{
			final SteppedAmountDialog confirmWidget = (SteppedAmountDialog)target;
			// Cases 7 and 8 dismiss the button at selectedIndex, which must lie inside buttons or
			// the access throws.
			DialogRegistry.dismiss(confirmWidget.buttons[confirmWidget.selectedIndex]);
			break;}
		
		case 8:{
			final AmountDialog confirmDialog7 = (AmountDialog)target;
			DialogRegistry.dismiss(confirmDialog7.buttons[confirmDialog7.selectedIndex]);
        	break;}
        
		case 9:{
			final CenteredLabelDialog cx2 = (CenteredLabelDialog)target;
			int defaultStyle_four9 = CenteredLabelDialog.DEFAULT_STYLE;
			cx2.getClass();
			// An EmptyPacket is sent on the session connection before the dialog executes.
			AppState.licenseState.connection.sendPacket(new EmptyPacket());
			cx2.execute();
			break;}
		case 10:
			((CenteredPanel)target).execute();;
			break;
			
		case 11:
			((MainWindow)target).execute();
			break;
		case 12:
			((TeamListPanel)target).rebuildRows();
			break;

		case 13:
			final TooltipWindow pf = (TooltipWindow)target;

    		pf.getClass();
    		// If any tooltip is current, even another window, it is hidden with -1 and cleared,
    		// and this window stays hidden for this run. Otherwise this window gets text 1323, is
    		// marked shown and becomes current.
    		TooltipWindow pf2 = TooltipWindow.current;
    		if (pf2 != null) {
    			pf2.hide(-1);
    			TooltipWindow.current = null;
    		}
    		else {
	    		pf.setText(Strings2.get(1323));
	    		pf.shown = true;
	    		TooltipWindow.current = pf;
    		}
			break;
		
		case 14:
			// The move tutor's back button, the one construction site, hands its replacement panel
			// (MonsterPanel), which the first commit casts as ActionTarget.
			if (target instanceof MonsterPanel) {
				((MonsterPanel) target).execute();
				break;
			}
			((ActionTarget)target).execute();
			break;
		
		case 15:{
			final DeferredLauncher launcher = (DeferredLauncher)target;
			launcher.getClass();
			GameActivity wv = ServiceRegistry2.soundPool;
			// The launcher's work is not run here but posted as TaskRunnable3 kind 17 to the
			// activity held in ServiceRegistry2.soundPool.
			TaskRunnable3 task = new TaskRunnable3(17,launcher);
			wv.post(task);
			break;}
		case 16:{
			final GridMenu sx = (GridMenu)target;
			int INDEX_NONE = GridMenu.INDEX_NONE;
			// Cases 16 and 17 finish their target with the byte -1.
			sx.finish((byte)-1);
			break;}
		case 17:{
			final FinishableTask sx = (FinishableTask)target;
			int NO_INDEX = FinishableTask.NO_INDEX;
			sx.finish((byte)-1);
			break;}
				
		case 18:
			final NetConnection nc = (NetConnection)target;
			nc.disconnect();
			break;
			
		case 19:
			((HallOfFameScreen)target).phase = 3;
			break;
			
		case 20:{
			final EmptyPlaceholder ph = (EmptyPlaceholder)target;
			ph.execute();
			break;}
			
		case 21:{
			final ConnectionContext ctx = (ConnectionContext)target;
			int DEFAULT_LEVEL = ConnectionContext.DEFAULT_LEVEL;
			ctx.getClass();
			int rev = RevisionReader.revision;
			int latestRev = UpdateConfig.latestRevision;
			ClientSession listener;
			// When the running revision differs from the latest and auto-update is on, a message
			// naming the latest revision is shown if an App exists, and CommandTask2 26 is
			// scheduled 1000 ms later. With revision 10 and latest 12 the text ends in r12.
			// Otherwise a no-op writer is queued on the listener, when one is set.
			if (rev != latestRev && UpdateConfig.autoUpdate) {
				final String msg = "Update available, will update to r" + latestRev;
				final App curApp = App.instance;
				if(curApp != null) curApp.showMessage(msg);
				CommandTask2 task = new CommandTask2(26);
				TaskScheduler.INSTANCE.scheduleDelayed(task,1000L);
			}
			else if ((listener = ctx.listener) != null) {
				NoOpBufferWriter noop = new NoOpBufferWriter();
				listener.enqueue(noop);
			}
			break;}
		
		case 22:{
			final EntityTask eta = (EntityTask)target;
			BaseEntity2 actor = eta.actor;
			HeldItemRenderer cache2 = actor.getCache2();
			// Hides the actor's renderer and its parent's, which is cast to BaseSprite, then
			// starts the blackTop animation with 0, 255 and 500.
			cache2.renderable = false;
			HeldItemRenderer lCache2 = actor.parent.cache2;
			BaseSprite spr = (BaseSprite)lCache2;
			spr.renderable = false;
			BarDrawables bd = BarDrawables.getInstance();
			bd.blackTop.animateTo(0, 255, 500);
			break;}
			
		case 23:{
			final BoolHolder fd = (BoolHolder)target;
			final Logger2 lol = ControllerSupport.LOGGER;
			// Runs only when the holder's value is false. Controller support is switched off and
			// saved before the error is logged. The message runner is then posted to the UI thread
			// of AppState.unlockedSet.payload, which must be an AndroidLauncher.
			if (!(fd.value)) {
				DateFormats.nativeControllerSupport = false;
				DateFormats.saveConfig();
				Class<ControllerSupport> lsupp = ControllerSupport.class;
				Logger2 logger = LoggerFactory.getLogger(lsupp);
				logger.error("Deadlock setting up controllers. Attempting to restart with controllers disabled.",new RuntimeException());
				ActivityHolder win = AppState.unlockedSet;
				CommandTask2 command = new CommandTask2(29);
				Object ret = win.payload;
				AndroidLauncher activ = (AndroidLauncher)ret;
				String msgg = "Deadlock setting up controllers. Attempting to restart with controllers disabled.\n" +
						"If you have Steam application running you can try closing it temporarily and then trying " +
						"with controller support enabled again.";
				String error = "Error";
				AsyncTaskRunner ap = new AsyncTaskRunner(win, command, false, msgg, error);
				activ.runOnUiThread(ap);
			}
			break;}
		case 24:{
			final DelayedAction da = (DelayedAction)target;
			HeldItemRenderer net = da.owner;
			// Clears the owner renderer's override transform and crossbow effect and leaves its
			// renderable flag unchanged.
			net.transformOverride = null;
			net.crossbowEffect = null;
			break;}
		
		case 25:{
			final DelayedAction da = (DelayedAction)target;
			HeldItemRenderer owner = da.owner;
			// Hides the renderer and clears its transform and lightning effect, then starts the
			// same blackTop animation as case 22 with 150 in place of 500.
			owner.renderable = false;
			owner.transformOverride = null;
			owner.lightningEffect = null;
			BarDrawables bd = BarDrawables.getInstance();
			bd.blackTop.animateTo(0, 255, 150);
			break;}
			
		case 26:{
			final NibblePair np = (NibblePair)target;
			ScreenBase screen = AppState.gameLoop.screen;
			// Without a screen nothing is shown. The slot's panel (side high, position low) shows
			// its badge again, now that the slot's choice is recorded.
			if (screen == null) break;
			else {
				final byte key = np.high;
				final short val = np.low;
				BattleScreen2 th = screen.tooltipHost;
				BasePanel win = th.getSlot(key, (byte) val);
				win.refreshState();
				break;
			}
			}
			
		case 27:
			((ReplayReader)target).readNextRecord();
			break;
		
		
		case 28:
			final ServerConnection netCon = (ServerConnection)target;
			// A closed connection only has its pending timeout cancelled without interrupting it,
			// then cleared so a later run skips it. An open one gets a no-op writer queued unless
			// it is still CONNECTING.
			if(netCon.closed) {
				Future<?> future = netCon.timeoutFuture;
				if(future != null) {
					future.cancel(false);
					netCon.timeoutFuture = null;
				}
			}else {
				ServerConnectionState state = netCon.state;
				if(state != ServerConnectionState.CONNECTING) {
					NoOpBufferWriter task = new NoOpBufferWriter();
					netCon.enqueue(task);
					System.currentTimeMillis();
				}
			}
			break;
			
		// Every kind not listed, negative ones included, checks the client connection's idle
		// timeout.
		default:
			((ClientConnection2)target).checkIdleTimeout();
			break;
    	}
    	
    }

}
