/*
 * Party panel showing one slot per entry of the session's primary window, in a normal or a PC
 * style set. setSlotCount rebuilds the slot widgets and their layout, and refreshAllSlots fills
 * every registered frame from session data: sprite frames, held-item icons, an HP colour style and
 * a tooltip. Frames register in onOpen and unregister in onClose, so refreshes reach only open
 * frames. In pickMode, onInput moves selectedIndex and selectSlot settles it on a valid slot and
 * highlights it. Drag and drop tracks the dragged slot in dragTarget and the slot under the
 * pointer in lockedView; showSlotMenu builds the selected monster's action menu.
 */
package app.core;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.function.Consumer;

public final class MonsterPartyFrame extends WidgetBase2 implements ReadyCheck
{
  public static final int INITIAL_INDEX = 0;
  public Unit2[] slots;
  public Consumer   selectionListener;
  public MonsterSlot lockedView;
  public Unit2 dragTarget;
  public boolean interactive = true;
  public boolean refreshPending = false;
  public int selectedIndex = 0;
  public boolean pickMode = false;
  public final Background contentPane;
  public final MainHud game;
  public final boolean pcMode;
  public final ResizableButton prevButton;
  public final ResizableButton moveButton;


  /**
   * AppState.licenseState must be non-null here, because setSlotCount reads its primaryWindow
   * while building the six slots.
   */
  public MonsterPartyFrame(MainHud game, boolean pc)
  {
    this.setText( "" );

    this.addStyleClass( "monster-party-frame-locked" );

    this.contentPane = new Background();
    this.contentPane.addStyleClass( "content" );

    this.game = game;
    this.setLayoutMode( 1 );

    this.pcMode = pc;
    this.setSize( 30, 30 );
    this.prevButton = new ResizableButton( "", 12, 12 );
    this.prevButton.addListener( new ActionTask5( this, 2 ) );
    this.moveButton = new ResizableButton( "", 12, 12 );
    this.moveButton.addStyleClass( "button-move" );

    this.moveButton.addListener( new ActionTask5( this, 3 ) );
    // The six slots are built and added to contentPane before contentPane itself is added to the
    // frame.
    this.setSlotCount( 6 );

    this.addChild( this.contentPane );
  }

  /**
   * Recursively walks up the parent chain and returns the first FrameWidget, or null at the root;
   * w must be non-null.
   */
  public static FrameWidget findFrame( Widget w )
  {
    if( w instanceof FrameWidget ) return (FrameWidget) w;
    final Widget parent = w.parent;

    return ( parent != null )
            ? findFrame( parent )
            : null;
  }

  @Override
  public final void update( DrawContext dh )
  {

  final GameSession session = AppState.licenseState;
    if( session != null )
    {
      // Stops at the first registry whose consumeDirty is true, so registries after it keep their
      // dirty state until a later update.
      for( final Flags category: Flags.FRONT_SET )
      {
        final SlotRegistry registry = AppState.licenseState.getWindow( category );
        if( registry != null && registry.consumeDirty() )
        {
          refreshAllSlots();
          break;
        }
      }
    }

    // While hidden, every slot still styled as selected triggers a refresh, and the refresh resets
    // the slot styles.
    if( !this.isShowing() )
    {
      for( final Unit2 slot: this.slots )
      {
       if( "monster-slot-selected".equals( slot.styleClass ) )
       {
        this.refreshAllSlots();
       }
      }
    }

    super.update( dh );
  }

  /**
   * Does something only while a slot is being dragged; it hit-tests the HUD first, then this
   * frame, and a miss in both leaves no slot locked.
   */
  public final void handleDrop( KeyEvent2 ev )
  {
    final Unit2 slot = this.dragTarget;
    if( slot != null )
    {
      final MainHud g = this.game;
      final int x = ev.pointerX, y = ev.pointerY;
      Widget target = g.findWidgetAt( x, y );
      if( !this.trySetLockedSlot( target ) )
      {
        target = this.findWidgetAt( ev.pointerX, ev.pointerY );
        if( !this.trySetLockedSlot( target ) )
        {
          return;
        }
      }
    }
  }

  @Override
  public final void onOpen( DrawContext dh )
  {
    ListenerRegistry2.INSTANCE.addListener( this );
    this.refreshAllSlots();
  }

  /**
   * Refreshes every MonsterPartyFrame in the listener registry, not only this one, and skips all
   * of them while there is no session.
   */
  public final void refreshAllSlots()
  {
    final ArrayList<MonsterPartyFrame> proc = (ArrayList<MonsterPartyFrame>) ListenerRegistry2.getListeners( MonsterPartyFrame.class );

    for( final MonsterPartyFrame _this: proc )
    {
      final GameSession session = AppState.licenseState;
      if( session == null ) continue;

      final SlotRegistry wnd = session.primaryWindow;

      // A capacity change rebuilds the slot widgets before they are filled, so the loop below
      // never indexes past the window.
      if( wnd.getCapacity() != _this.slots.length )
      {
        _this.setSlotCount( wnd.getCapacity() );
      }

      final IconFactory factory = IconFactory.INSTANCE;
      for( int i = 0; i < _this.slots.length; ++i )
      {
        final Unit2 slot = _this.slots[ i ];
        slot.owner = wnd;
        // Each slot is cleared of its previous contents before it is refilled, which is why the
        // empty-slot branch only has to set the empty look.
        slot.resetSlot();
        slot.updateView();
        slot.updateButtons();
        slot.refreshState();
        slot.resetAnimation();
        slot.sizer.clearFrames();

        final PokemonInstance pkm = wnd.getAt( (short)i );
        final boolean pc2 = _this.pcMode;

        if( pkm != null )
        {
          final PetStats stats = pkm.stats;
          final boolean mode = stats.isModeSet();
          if( mode )
          {
            // Mode-set monsters take their frames from the tier tiles; all others are chosen by
            // gender code, stat base and the two flags.
            _this.slots[ i ].setFrames( factory.getTilesFor( pkm.getNormalTier(), true )[ 0 ] );
          }

          else
          {
            final short k = stats.getStatBase();
            final TextureCacheRegion region = factory.getTiles( pkm.getGenderCode(), k, stats.hasFlagAlpha(), stats.isFlag4() )[ 0 ];
            _this.slots[ i ].setFrames( region );
          }

          final float hpLeft = stats.hpLeft;
          // pct is current HP divided by the value computed for Callback5.HP.
          final float pct = hpLeft / pkm.hooks.computeDefaultValue( Callback5.HP );

          if( stats.eggCycles != 0 )
               _this.slots[ i ].refreshItemIcon();

          Unit2 _slot = _this.slots[ i ];
          final SpriteLabel badge = _slot.badge;
          badge.model.clearFrames();
          final SpriteLabel ico = _slot.largeIcon;
          ico.model.clearFrames();

          final PokemonInstance cell = _slot.getCell();
          // The badge and large icon show something only when the slot's cell reports hasSpeed;
          // they then show the cursor frame and the held-item tile.
          if( cell != null )
          {
            final PetStats stats2 = cell.stats;
            if( stats2.hasSpeed() )
            {
              final TextureCacheRegion[] frames =
                    new TextureCacheRegion[]
                    {
                            SpriteMap.getInstance().cursor
                    };
              badge.model.setAtlasFrames( frames );

              final TextureCache[] arrTex =
                      new TextureCache[]
                      {
                      TileCache.instance.getTileOrEmpty( stats2.getHeldItem(), false )
                      };

              ico.model.setRegions( arrTex );
            }
          }

          _this.slots[ i ].alpha = 200;
          if( pc2 )
               _this.slots[ i ].setStyleClass( "monster-slot-pc" );
          else if( !mode )
          {
            // Thresholds are strict: pct 0.5 gives orange, 0.3 orange, 0.1 red, 0 purple; a
            // negative pct matches no branch and leaves the style unchanged.
            if( pct > 0.5 )
                 _this.slots[ i ].setStyleClass( "monster-slot" );
            else if( pct > 0.2 )
                 _this.slots[ i ].setStyleClass( "monster-slot-orange" );
            else if( pct > 0.0f )
                 _this.slots[ i ].setStyleClass( "monster-slot-red" );
            else if( pct == 0.0f )
                 _this.slots[ i ].setStyleClass( "monster-slot-purple" );
          }
          else
               _this.slots[ i ].setStyleClass( "monster-slot" );

          final String text = TooltipText.format( pkm, true, false, false );
          _this.slots[ i ].setTooltip( text );
          // Skips the empty-slot handling below for an occupied slot.
          continue;
        }

        _this.slots[ i ].sprite.clearFrames();
        _this.slots[ i ].setStyleClass( pc2
                ? "monster-slot-pc-empty"
                : "monster-slot-empty" );
        _this.slots[ i ].setTooltip( null );
        _this.slots[ i ].refreshItemIcon();
      }

      // Passing false keeps selectSlot from calling back into this method.
      if( _this.pickMode && _this.isShowing() )
      _this.selectSlot( false );
    }
  }

  /**
   * Accepts the widget itself or its direct parent, and only a MonsterSlot with filterEnabled;
   * widget must be non-null. Any other result also clears the lock.
   */
  public final boolean trySetLockedSlot( final Widget widget )
  {
    Widget target;
    if( ( target = widget ) instanceof MonsterSlot == false )
          target = target.parent;

    if( target instanceof MonsterSlot )
    {
      MonsterSlot dropSlot;
      if( ( dropSlot = (MonsterSlot) target ).filterEnabled )
      {
        this.setLockedSlot( dropSlot );
        return true;
      }
    }
    this.setLockedSlot( null );
    return false;
  }

  /**
   * Does nothing when the slot is already locked. Otherwise it releases the old slot's drop state,
   * then marks the new one; the second flag is true when the new slot is the dragged one or has an
   * empty sprite.
   */
  public final void setLockedSlot( MonsterSlot dropSlot )
  {
    if( dropSlot != this.lockedView )
    {
      MonsterSlot locked = this.lockedView;
      if( locked != null )
      {
        locked.setDropState( false, false );
      }

      this.lockedView = dropSlot;
      if( dropSlot != null )
      {
        locked = dropSlot;
        final boolean draggingSameView = locked == this.dragTarget;
        locked.setDropState( true, ( draggingSameView || locked.sprite.isEmpty() ) );
      }
    }
  }

  /**
   * Builds the menu entries in display order for the selected slot and does nothing when there is
   * no session or the slot is empty.
   */
  public final void showSlotMenu( boolean pc )
  {
    final GameSession session = AppState.licenseState;
    if( session == null ) return;

    final Unit2 sel = this.slots[ this.selectedIndex ];
    final PokemonInstance pkm = sel.getCell();
    if( pkm != null )
    {
      final BreedPanel options = MainHud.instance.optionsWindow;
      final WrappingFilter options2 = new WrappingFilter();

      if( options != null )
      {
        // The extra breeding entry appears only when the options window's first parent slot
        // already holds a monster.
        final boolean hasItem = options.parentSlots[ 0 ].pokemon != null;

        if( hasItem )
        {
          final String txt = Strings2.format( 2518, "2" );
          final ButtonFactory button2 = new ButtonFactory( txt );
          button2.action = new BreedParentDropTask( options, sel, 2 );
          options2.add( button2 );
        }

        ButtonFactory button2 = new ButtonFactory( Strings2.format( 2518, "1" ) );
        button2.action = new BreedParentDropTask( options, sel, 3 );
        options2.add( button2 );
      }

      ButtonFactory button3 = new ButtonFactory( Strings2.get( 2317 ), new PermAction( sel, 2 ) );
      // This entry is added only when the frame is in PC mode and the caller passes pc as true.
      if( this.pcMode && pc ) options2.add( button3 );

      button3 = new ButtonFactory( Strings2.get( 1801 ), new ActionCallback2( this, pkm, sel, 3 ) );
      options2.add( button3 );

      button3 = new ButtonFactory( Strings2.get( 1729 ), new DispatchTask11( this, 26, pkm ) );
      options2.add( button3 );

      final ItemRegistry2 iSvc = ItemRegistry2.INSTANCE;
      final PetStats stats = pkm.stats;
      final GameItem item = iSvc.getOrCreate( stats.getHeldItem() );

      final int itemId = stats.getHeldItem();

      // add item option if the monster has one
      if( itemId > 0 )
      {
        button3 = new ButtonFactory( Strings2.format( 1421, Strings2.get( item.nameId ) ), new ActionCallback2( this, session, pkm, 4 ) );
        options2.add( button3 );
      }

      if( this.game.partyWindow != null )
      {
        button3 = new ButtonFactory( Strings2.get( 2301 ), new PermAction( sel, 3 ) );
        options2.add( button3 );
      }

      // Entries 2303 and 2313 need a slot before the selection, and entry 2304 needs an occupied
      // slot after it.
      if( this.selectedIndex > 0 )
      {
        button3 = new ButtonFactory( Strings2.get( 2303 ), new ActionTask5( this, 4 ) );
        options2.add( button3 );
      }

      if( this.selectedIndex + 1 < this.slots.length )
      {
        if( this.slots[ this.selectedIndex + 1 ].getCell() != null )
        {
          button3 = new ButtonFactory( Strings2.get( 2304 ), new ActionTask5( this, 5 ) );
          options2.add( button3 );
        }
      }

      if( this.selectedIndex > 0 )
      {
        button3 = new ButtonFactory( Strings2.get( 2313 ), new ActionTask5( this, 6 ) );
        options2.add( button3 );
      }

      // add each move the monster knows that has a field action
      final BaseAnimationFrames p = AppState.levelInfo.findPrimaryResource();
      // For each of the four moves, the first group (100, 249) is shown only without a survey
      // resource, the second group only with one, the third group always, and any other move adds
      // nothing. The label key is 110000 plus the move id, so move 15 uses 110015.
      final boolean survey = p != null && p.handle != null;
      for( int mi = 0; mi < 4; ++mi )
      {
        final short moveId = stats.moveIds[ mi ];
        final Logger2 logger = AddressUtil.logger;
        boolean cellp = false;
        switch( moveId )
        {
          case 100:
          case 249:
            cellp = survey;
            break;

          case 105:
          case 135:
          case 156:
          case 208:
          case 215:
          case 234:
          case 235:
          case 236:
          case 273:
          case 303:
          case 312:
          case 355:
          case 456:
          case 505:
          case 1030:
          case 1031:
          case 1035:
            cellp = !survey;
            break;

          case 15:
          case 19:
          case 57:
          case 70:
          case 91:
          case 127:
          case 148:
          case 230:
          case 291:
          case 431:
          case 432:
            break;

          default:
            continue;
        }

        if( cellp )
             continue;

        final String txt5 = Strings2.format( 1422, Strings2.get( 110000 + moveId ) );
        final ActionDispatchTask task = new ActionDispatchTask( this, moveId, survey, pkm, session );
        button3 = new ButtonFactory( txt5, task );
        options2.add( button3 );
      }

      final Npc pl = AppState.levelInfo.primary.vehicle;
      boolean isLead = false;
      // Worked example of the match: formType 2, gender code 1, no alpha flag and flag4 set give
      // state 0x22, which is compared against 0xA2. The vehicle must also have a sprite index
      // equal to the species id.
      if( pl != null && pl.getSpriteIndex() == stats.speciesId )
      {
        final byte rawState = pl.getRawState();
        byte state = stats.formType != 0 ? stats.formType : 0;
        if( pkm.getGenderCode() == 1 )
        {
          state |= 0x20;
        }
        if( stats.hasFlagAlpha() )
        {
          state |= 0x40;
        }
        isLead = rawState == ( stats.isFlag4() ? (byte) ( state | 0x80 ) : state );
      }

      if( isLead )
      {
        button3 = new ButtonFactory( Strings2.get( 2256 ), new TaskRunner10( session, 0 ) );
      }

      else
      {
        if( !stats.isModeSet() )
        {
          final String format = Strings2.format( 2262, pkm.getDisplayName() );
          button3 = new ButtonFactory( format, new DispatchTask11( session, 23, pkm ) );
          options2.add( button3 );
        }

        // The slot number is 1-based and formatted with the default locale's NumberFormat.
        button3 = new ButtonFactory( Strings2.format( 2263, NumberFormat.getInstance().format( sel.getOrder() + 1 ) ) + " Slot",
                new DispatchTask11( session, 24, sel ) );
      }

      // Adds either the lead entry or the slot entry built in the branch above.
      options2.add( button3 );

      if( stats.isSpeciesForm4() )
      {
        button3 = new ButtonFactory( Strings2.get( 2264 ), new DispatchTask11( pkm, 25, sel ) );
        options2.add( button3 );
      }

      button3 = new ButtonFactory( Strings2.get( MessageKeys.CLOSE ), null );
      options2.add( button3 );

      // The menu is aligned to the selected slot, using 16 when hotbarSwapParty is set and 8
      // otherwise.
      KeyboardMenuManager.showAligned( DateFormats.hotbarSwapParty ? 16 : 8, options2, sel );
    }
  }

  @Override
  public final void onClose( DrawContext dh )
  {
    ListenerRegistry2.INSTANCE.removeListener( this );
  }

  @Override
  public final void onEvent( SharedLoggerContract e )
  {
  }

  /**
   * Requires at least one slot. A negative index becomes 0, then the index steps down while it is
   * past the array or, outside PC mode, points at an empty slot above index 0. Example: six slots
   * with monsters in 0 to 2 and index 5 ends on 2.
   */
  public final void selectSlot( boolean refresh )
  {
    // roll back to the last box that contains a monster
    if( this.selectedIndex < 0 )
    {
      this.selectedIndex = 0;
    }

    for( ;; )
    {
      if( this.selectedIndex < this.slots.length
              && ( this.selectedIndex <= 0
              || this.slots[ this.selectedIndex ].getCell() != null
              || this.pcMode ) )
      {
        break;
      }

      this.selectedIndex--;
    }

    // The selection style is applied after the optional refresh, because refreshAllSlots reassigns
    // every slot's style class.
    if( refresh )
    {
      this.refreshAllSlots();
    }

    if( this.pcMode ) DialogRegistry.scrollIntoView( this.slots[ this.selectedIndex ] );

    if( this.selectionListener != null )
    {
      final Consumer listener = this.selectionListener;
      // In PC mode the selected slot may be empty, so the listener can receive null.
      listener.accept( this.slots[ this.selectedIndex ].getCell() );
    }


    Unit2[] slots = this.slots;
    if( this.pcMode )
         slots[ this.selectedIndex ].setStyleClass( "monster-slot-pc-selected" );
    else
         slots[ this.selectedIndex ].setStyleClass( "monster-slot-selected" );
  }

  @Override
  public final void keepOnScreen()
  {
    // Lays out the content first so width and height are current before the edge checks.
    this.contentPane.layoutContents();
    this.layoutContents();

    int val;
    val = this.posX;
    // val becomes the screen dimension inside the condition; example: posX 700, width 200, screen
    // width 800 moves the frame to x 600.
    if( val + this.width >
                ( val = (int) AppState.gameLoop.screenSize.width ) )
    {
      this.setPosition( val - this.width, this.posY );
    }

    val = this.posY;
    if( val + this.height >
                ( val = (int) AppState.gameLoop.screenSize.height ) )
    {
      this.setPosition( this.posX, val - this.height );
    }

    super.keepOnScreen();
  }

  @Override
  public final boolean isReady()
  {
    return this.pickMode;
  }

  @Override
  public final void onVisibilityChanged( boolean shown )
  {
    // wasShown is checked before super runs, so a refresh happens only on a change from hidden to
    // shown.
    if( shown && !this.wasShown )
    {
      this.refreshAllSlots();
    }

    super.onVisibilityChanged( shown );
  }

  public final void setSlotCount( int count )
  {
    // The old slot widgets are discarded below, so any lock or drag that refers to them is dropped
    // first.
    this.setLockedSlot( null );
    this.dragTarget = null;

    final Background pane = this.contentPane;
    pane.clearChildren();

    this.selectedIndex = RangeMath.clampInt( this.selectedIndex, 0, count - 1 );
    this.slots = new Unit2[ count ];

    final ActivityHolder binder = new ActivityHolder( 18, this );

    for( short i = 0; i < this.slots.length; ++i )
    {
      // Each slot is bound to the primary window and its index, and all slots share one
      // ActivityHolder drag listener.
      final HighlightCommand slot = new HighlightCommand( AppState.licenseState.primaryWindow, i );
      AppState.init();
      slot.preferredWidth = slot.preferredHeight = 100;
      slot.sprite.scale = 2.0f;

      slot.sprite.setOffset( 14, 8 );

      slot.flagged = this.pcMode;
      if( this.pcMode )
      {
        slot.hasRadialProgress = false;
      }

      this.slots[ i ] = slot;
      this.slots[ i ].dragListener = binder;
      // PC slots are shrunk from 100 to 80 with a smaller sprite offset and have no radial
      // progress.
      if( this.pcMode )
      {
        AppState.init();
        final ResizableButton button = this.slots[ i ];
        button.preferredWidth = button.preferredHeight = 80;
        button.sprite.setOffset( 4, 0 );
      }

      final MonsterSlot _slot = this.slots[ i ];
      _slot.onDone = new DispatchTask( this, i, 5 );

      pane.addChild( _slot );
    }

    // Both axes lay out the same slot array, in a ParallelGroupLayout and a NodeB.
    final BaseChildGroup horizontalLayout =
            new ParallelGroupLayout( pane );
    horizontalLayout.setChildren( this.slots );
    final BaseChildGroup verticalLayout =
            new NodeB( pane );
    verticalLayout.setChildren( this.slots );

    AppState.init();
    pane.setHorizontalLayout( horizontalLayout );
    pane.setVerticalLayout( verticalLayout );
  }

  /**
   * Returns the first slot without a cell in index order, or null when every slot is occupied.
   */
  public final Unit2 findEmptySlot()
  {
    for( final Unit2 slot: this.slots )
    {
      if( slot.getCell() == null ) return slot;
    }

    return null;
  }

  @Override
  public final void reset()
  {
    this.pickMode = false;

    this.refreshAllSlots();

    super.reset();

    if( this.game.partyWindow != null )
    {
      DialogRegistry.scrollIntoView( this.game.partyWindow );
    }
  }

  @Override
  public final boolean onInput( final KeyEvent2 ev )
  {
    // Keys are handled here only in pickMode and only for pressed events that pass isFlagEnabled;
    // everything else goes to the superclass.
    if( !this.pickMode )
    {
      return super.onInput( ev );
    }
    if( !ConversionUtils.isFlagEnabled( ev.type ) || !ev.isPressed() )
    {
      return super.onInput( ev );
    }
    final int k = ev.keyCode;
    if( DateFormats.matchesInput( k, ActionTypes.MOVE_LEFT ) )
    {
      // At index 0 the left key is still consumed but changes nothing.
      if( this.selectedIndex > 0 )
      {
        this.selectedIndex--;
        this.selectSlot(
          true );
      }
      return true;
    }

    if( DateFormats.matchesInput( k, ActionTypes.MOVE_RIGHT ) )
    {
      // The index may go past the last slot; selectSlot then steps it back, for example index 6
      // with six full slots returns to 5.
      this.selectedIndex++;
      this.selectSlot( true );
      return true;
    }

    if( DateFormats.matchesInput( k, ActionTypes.OPEN_OPTIONS ) )
    {
      final BreedPanel panel = MainHud.instance.optionsWindow;
      if( panel != null )
      {
        DialogRegistry.scrollIntoView( panel.getFocusedWidget() );
        return true;
      }
    }

    final boolean pc = this.pcMode;
    if( DateFormats.matchesInput( k, ActionTypes.OPEN_MENU ) )
    {
      // In PC mode, while the party window has a selected unit, the menu key is passed to the
      // superclass instead.
      if( pc && MainHud.instance.partyWindow.selectedUnit != null )
      {
        return super.onInput( ev );
      }
      this.showSlotMenu( true );
      return true;
    }

    // Cancel resets the frame only outside PC mode.
    if( DateFormats.matchesInput( k, ActionTypes.CANCEL ) && !pc )
    {
      this.reset();
      return true;
    }

    return super.onInput( ev );
  }
}
