/*
 * Runs a dialog box. A message is wrapped into text blocks that play one at a time in an animated
 * text area. Once that area is idle, a side box shows a page of option buttons chosen by the
 * current options kind. The first layout() call splits the message and calls advanceText, which
 * feeds a block to the scroll area and then asks afterFinish for the next page. setPage fills both
 * button groups, selects the default button and lays out again. Input goes through isValidIndex
 * and events through handleEvent. Pages are created once per class and kept in pageCache.
 */
package app.core;

import com.badlogic.gdx.graphics.Color;


import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import java.util.Collections;
/** Dialog window with a text area and a side box of option buttons,
 * which are shown in pages.
 */

public class DialogView
extends AbstractTask2
{

    /** Color set for the triangle placed by {@link #drawHighlight}. */
    public static final Color BACKGROUND_COLOR = new Color(0xf4f4f4ff);
    /**
     * Shared empty array used when no select values are given, so the lookup table never receives
     * null.
     */
    public static final short[] EMPTY_VALUES = new short[0];

    /** Whether the text panel is placed at the cursor position. */
    public boolean                   followCursor;

    /** The active page, or <code>null</code> if none is displayed. */
    public DialogOptionPage currentPage;
    
    /** Whether the active page is an {@link OkButtonWidget}. */
    public boolean            compact;

    /** Index of the selected button within the active page. */
    public int                  pageIndex;

    /** Text blocks waiting to be shown. */
    public final LinkedList  pendingLines;

    /** Pages by their class. */
    public final HashMap pageCache;
    
    /** Position around which the text panel is placed. */
    public int cursorX ,  cursorY;
    
    /** Whether the pending message has been split
     * to {@link #pendingLines}.
     */
    public boolean          textParsed;
    /** Message that still has to be wrapped and split. */
    public String      pendingMessage;
    /** Dialog flags; bit 1 allows closing by the default input. */
    public byte            speakerFlags;
    
    /** Until this time no page is offered. */
    public final long     ignoreUntilMillis;

    /**
     * Lookup table built in the constructor from the select values, their display values, the page
     * kind, the two byte codes and the command names.
     */
    public final LookupTable textLayout;

    /**
     * Outer panel around scrollArea. layout() sets its size and position, and onUpdate makes it
     * visible.
     */
    public final TurnEventFilter      textPanel;

    /** Animated text area inside {@link #textPanel}. */
    public final CloseableDialog   scrollArea;

    /**
     * Both groups receive the same buttons of the active page: leftTable serves as the horizontal
     * group of the button container and rightTable as its vertical group.
     */
    public final ParallelGroupLayout leftTable;
    public final NodeB     rightTable;

    /** Side box holding the buttons of the active page. */
    public final ScrollPane           sideBox;

    /**
     * Starts with no page, the cursor at -99999 and both panels hidden. The message is only stored
     * here; layout() splits it later.
     */
    public DialogView(
        final byte user1, final TimeSpan  ref
      , final MaterialType           page
      , final String    nextPageMsg
      , final short[] selectValues
      , final short[] userValues
      , final byte filterValue
          , final byte minCode
      , final byte flags
      , final long ignoreMillis
      , final String... lazyCmdNames
    )
    {
      super(user1, page);
      pendingLines = new LinkedList<>();
      pageCache = new HashMap<>();
      cursorX = -99999;
      cursorY = -99999;
      textParsed = false;

        ownerKey    = ref;
        pendingMessage     = nextPageMsg;
        this.speakerFlags = flags;
        ignoreUntilMillis = ignoreMillis;
          
    final short[]   safeSelect  = selectValues == null ? EMPTY_VALUES
                                                     : selectValues;
    // A display array that is null or shorter than the select array is replaced by a zeroed one of
    // the same length. With three select values and two user values, the table gets three zeros.
    final short[]   safeDisplay = userValues == null  ||
                           userValues.length < safeSelect.length
                              ? new short[safeSelect.length]
                              : userValues;
    this.textLayout = new LookupTable(safeSelect
                                  , safeDisplay
                                  , page
                 , filterValue
                 , minCode
                   , lazyCmdNames);

    textPanel = new TurnEventFilter( this );
    textPanel.autoLayout = true;
    scrollArea = new CloseableDialog( this );
    scrollArea.autoLayout = true;
    AppState.initPlatform();
    setStyleName( "messagebox-mobile" );
    textPanel.setStyleName( "npc-interaction-popup" );
    // KIND_15 also skips the CJK font mode when layout() wraps the message.
    scrollArea.setStyle( page == MaterialType.KIND_15 ? "labelanimation-braille" : "labelanimation" );
    
    // Two-column table for the buttons.
	final Background container = new Background();
    this.leftTable = new ParallelGroupLayout(container);
    this.rightTable = new NodeB(container);

    sideBox = new ScrollPane(null);
    sideBox.setScrollbarPolicy(2);
    
   container.setHorizontalGroup( leftTable );
    container.setVerticalGroup( rightTable);
    
    sideBox.setContent( container);

    // Layout for dialog panel.
    textPanel.autoLayout = true;
    // Horizontally the text area sits beside a 140 gap; vertically it is stacked above an empty
    // parallel group.
    final BaseChildGroup horizontal = new NodeB( textPanel );
    horizontal.add( scrollArea );
    horizontal.addGap( 140 );
    textPanel.setHorizontalGroup( horizontal );
    final BaseChildGroup vertical = new ParallelGroupLayout( textPanel );
    vertical.add( scrollArea );
    vertical.addGroup( new ParallelGroupLayout( textPanel ) );
    textPanel.setVerticalGroup( vertical );

    // setPage shows the side box only for a non-null page.
    textPanel.setVisible( false );
    sideBox.setVisible( false );
    addWidget( textPanel );
    addWidget( sideBox );
    }



    // WIDGET //

    /** {@inheritDoc} */
    @Override
    public void onUpdate( DrawContext g )
    {
      // Runs on every update. A page that was cleared while text was still animating, or during
      // the ignore window, is therefore offered again once the page is null and the text area is
      // idle.
      if( currentPage == null && scrollArea.isIdle() )
      {
        afterFinish();
      }
      textPanel.setVisible( true );
      super.onUpdate( g );
    }

    /** {@inheritDoc} */
    @Override
    public final boolean isValidIndex( final int i )
    {
      // Returns true on every path. CONFIRM fires the selected button, except for the three
      // automatic kinds. DEFAULT fires a default button. PREVIOUS and NEXT move the selection by
      // one within the page. Any other input is ignored.
      final DialogOptionPage     localPage = currentPage;
      final Button3[] buttons = localPage == null
                                   ?  null
                                   : localPage.entries;
      // Input is ignored while no option is shown.
      if( buttons == null || buttons[ pageIndex ] == null ) {
        return true;
      }
      else if( DateFormats.matchesInput( i, ActionTypes.CONFIRM ) ) {
        if( options == MaterialType.AUTO_ONLY
            || options == MaterialType.AUTO_TEXT
            || options == MaterialType.LOCKED_TEXT ) {
          return true;
        }
        buttons[pageIndex].state.notifyListeners();
      }
      // Jump to default?
      else if( DateFormats.matchesInput( i, ActionTypes.DEFAULT ) ) { 
        if( this.options == MaterialType.AUTO_ONLY )
          return true;
        
        // The last button of the page that is listed as default.
        final DialogOptionPage    la = currentPage;
        final List getDefault = la != null ? Collections.unmodifiableList( la.defaultButtons )
                                                   : null;
        final int len = buttons.length;
        Button3 defOp = null;
        // For entries [a, b, c] with defaults {a, c}, the loop does not break, so defOp ends as c.
        for( int i0 = 0;  i0 < len;  i0++ ) {
          final Button3 jb = buttons[i0];
          if( getDefault != null && getDefault.contains( jb ) ) {
            defOp = jb;
          }
        }
        
        if( defOp == null ) {
          // With no default button, KIND_31, KIND_40 and KIND_MINUS_2 close the dialog with code
          // 127 only when bit 0x2 of speakerFlags is set. In every other case nothing happens.
          if( ( this.options == MaterialType.KIND_31
                || this.options == MaterialType.KIND_40
                || this.options == MaterialType.KIND_MINUS_2 )
              && ( this.speakerFlags & 0x2 ) != 0 ) {
            this.finish( (byte) 127);
          }
          return true;
        }
        else {
          defOp.state.notifyListeners();
        }
      }
      // Back?
      else if( DateFormats.matchesInput( i, ActionTypes.PREVIOUS ) ) {
        // The selection stays on the first button instead of wrapping.
        if( pageIndex <= 0 ) {
          return true;
        }
        selectEntry( pageIndex - 1 );
      }
      // More?
      else if( DateFormats.matchesInput( i, ActionTypes.NEXT ) ) {
        // Stops at the last button. Without this check, selectEntry would turn an index equal to
        // the length into 0.
        int nextPage = pageIndex + 1;
        if( nextPage >= buttons.length )
        {
          return true;
        }
        selectEntry( nextPage );
      }
      else {
        return true;
      }
      return true;
    }

    /** Shows the next page, or clears the page when the text
     * animation is still running or no page is to be offered.
     */
    @Override
    public void afterFinish()    
    {
      // While text is still animating, the side box is emptied; onUpdate calls this method again
      // once the area is idle.
      if( !scrollArea.isIdle() )
      {
        clearPage();
        return;
      }

      final DialogOptionPage page;
      // Pending text blocks come first and get the OkButtonWidget page, which setPage marks as
      // compact.
      if( !pendingLines.isEmpty() )
      {
        page = getOrCreatePage(OkButtonWidget.class, new ControllerSupplier(this, 0) );
      }
      else if (System.currentTimeMillis() < this.ignoreUntilMillis) {
    	  this.clearPage();
    	  return;
      }
      else if( finished )
      {
        clearPage();
        return;
      }
      else
      switch( ElementIndex.indexMap[ options.value ] )
      {
      // Cases 1 and 2 offer no page. They show the next text block, or finish with code 0 when
      // none is left.
      case 1:
      case 2:
          if (!scrollArea.isIdle())
              return;
          if (advanceText())
              return;
          finish((byte)0);
          return;
        
      case 3:
      case 4:
      case 5:
        page = getOrCreatePage(TrackedController.class, new ControllerSupplier(this, 1) );
        break;

      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
        page = getOrCreatePage(ViewController.class, new ControllerSupplier(this, 2) );
        break;
      case 11:
        page = getOrCreatePage(EffectWrapper.class, new ControllerSupplier(this, 3) );
        break;
      case 12:
        page = getOrCreatePage(DelayedTrigger.class, new ControllerSupplier(this, 4) );
        break;

      case 13:
        page = getOrCreatePage(DataRequest.class, new ControllerSupplier(this, 5) );
        break;

      case 14:
      case 15:
        page = getOrCreatePage(SkillRequirement.class, new ControllerSupplier(this, 6) );
        break;

      // The page exists only after a KIND_40 event. Otherwise the lookup yields null, and setPage
      // hides the side box.
      case 16:
        // Stored by handleEvent()
        page = (DialogOptionPage) pageCache.get(TrackedSpriteGroup.class);
        break;
        
      default:
        page = getOrCreatePage(OkButtonWidget.class, new ControllerSupplier(this, 7));
        break;
      }
      setPage( page );
    }

    /** {@inheritDoc} */
    @Override
    public final boolean drawHighlight()
    {
      // Returns true only when the pointer triangle was set up. That requires level info to be
      // present, a phase other than 3 or 4, no overlay, and the panel not following the cursor.
      final EntityRegistry gc = AppState.levelInfo;
      if( gc != null ) {
        final byte phase = gc.phase;
        if( phase == 3 || phase == 4 ) {
          return false;
        }
 
        final Config6 gl = AppState.gameLoop;
        if( gl.overlay != null ) {
          return false;
        }
        
        // Set up the triangle between the text panel and the cursor.
        if( !this.followCursor ) {
          // The width is truncated before halving. With a viewport 1280 wide, center is 640, so
          // the triangle base runs from x 740 to x 780 at textPanel.yPos + 15, and the tip sits at
          // (cursorX - 32, cursorY).
          final float center = (int) gl.viewport.viewWidth / 2.0f;
          final float y = this.textPanel.yPos + 15;
          final float tipX = cursorX - 32.0f;
          final float tipY = cursorY;
          final Color color = BACKGROUND_COLOR;
          final Vector2 p0 = gl.pointerLeft;
          p0.x = center + 120.0f - 20.0f;   p0.y = y;
          final Vector2 p1 = gl.pointerRight;
          p1.x = center + 20.0f + 120.0f;  p1.y = y;
          final Vector2 p2 = gl.pointerTip;
          p2.x = tipX;  p2.y = tipY;
          gl.pointerColor.set( color );
          return true;
        }
      }
      return false;
    }

    @Override
    public final void handleEvent(
      final NetCommand se
    )
    {            
      // A KIND_40 event replaces the cached TrackedSpriteGroup page and takes its moveMode as
      // speakerFlags. Every event then sets the player id and kind, clears finished and empties
      // the page, so the next idle update picks a page for the new kind.
      if (se.kind == MaterialType.KIND_40) {
          speakerFlags = se.moveMode;
          TrackedSpriteGroup ws = new TrackedSpriteGroup(this, se);
          pageCache.put(TrackedSpriteGroup.class, ws);
      }
      typeId  =  se.playerId;
      options = se.kind;
      finished = false;
      clearPage();
     }

    @Override
    public final void onResize( SharedLoggerContract se )
    {
      // Sets the text panel to the viewport width and a height of 240; layout() applies its own
      // size when it runs.
      final int wW = (int) AppState.gameLoop.viewport.viewWidth;
      this.textPanel.setSize( wW, 240);
    }
    

    /** {@inheritDoc} */
    @Override
    public final void setRange( final int x, final int y )
    {
      // Only stored here; the position takes effect on the next layout() or drawHighlight().
      this.cursorX = x;
      this.cursorY = y;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean isReady() {
      return true;
    }
    
    /** Show the given page; its buttons are put into the side box. */
    public final void setPage( final DialogOptionPage a )
    {
      // Both groups are cleared before refilling, so no buttons from the previous page remain.
      final BaseChildGroup leftBox  = this.leftTable;
      leftBox.clearChildren();
      final BaseChildGroup rightBox = this.rightTable;
      rightBox.clearChildren();
      // currentPage is assigned inside this expression. compact becomes true only for an
      // OkButtonWidget page, and layout() uses it to choose the small side box.
      compact =  ( this.currentPage = a )
                                     instanceof OkButtonWidget;
      
      
      if( a != null ) {
        for( final Button3 cs : a.entries ) {
          cs.setVisible(true);
          leftBox.add(cs);
          rightBox.add(cs);
        }
      }
      sideBox.setVisible( a != null );
      // The transparent style is used for the OK page or when ownerKey equals MINUS_ONE; && binds
      // before ||.
      sideBox.setStyle(
                a != null
                        && a instanceof OkButtonWidget
                        || ownerKey.equals( KnownValues.MINUS_ONE )
                    ? "scrollpane-transparent"
                    : "scrollpane"
         );
       

      // Jump to the default button.
      selectEntry( a != null ? a.defaultIndex() : 0 );
      
      // If key A or key B is active when the page appears, it is handled at once as input, with A
      // checked first.
      final KeyMap cl = AppState.networkClient;
      if( cl.isActive( DateFormats.keyA ) )
      {
        this.isValidIndex( DateFormats.keyA );
      }
      else if( cl.isActive( DateFormats.keyB ) )
      {
        this.isValidIndex( DateFormats.keyB );
      }
      // layout() then sizes the side box and buttons for the new compact state.
      layout();
    }
    /** Set empty page. */
     public final void clearPage()
    {
      // Unlike setPage, this leaves pageIndex, compact and the side box style unchanged; only the
      // buttons and the visibility change.
      final BaseChildGroup leftBox  = this.leftTable;
      leftBox.clearChildren();
      final BaseChildGroup rightBox = this.rightTable;
      rightBox.clearChildren();
      
      this.currentPage = null;
      this.sideBox.setVisible( false );
     }
    
    
    /** Show the next pending text block.
     *
     * @return false if there was no pending block
     */
    public final boolean advanceText()
    {
      // Takes the head of pendingLines and returns false only when the queue is empty.
      final LinkedList     lines = pendingLines;
      final String line;
      if(      ( line = (String) lines.poll() ) == null ) {
        return false;
      }
      else if( options.flagSoft
                && line.trim().isEmpty()
                && lines.isEmpty() )
      {
        afterFinish();
        return true;
      }

      // Automatic and instant kinds set the block through setText with Integer.MAX_VALUE. Other
      // kinds queue it with enqueueMessage.
      if( options == MaterialType.AUTO_ONLY
           || options == MaterialType.AUTO_TEXT
           || options == MaterialType.LOCKED_TEXT
           || options == MaterialType.INSTANT_TEXT ) {
        this.scrollArea.setText( Integer.MAX_VALUE,  line );
      }
      else {
        this.scrollArea.enqueueMessage( line );
      }
      // afterFinish runs after each shown block to pick the page for the new state.
      afterFinish();
      return true;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean isFinished()
    {
      // Completes only when the text is idle, no blocks remain and the page is compact, and then
      // it also calls finish(0). Each call made while idle shows the next pending block as a side
      // effect.
      if( !scrollArea.isIdle()) {
        return false;
      }
      if( !advanceText() && (compact) ) {
        finish((byte) 0);
        return  true;
      }
      return false;
    }
    

    /** {@inheritDoc} */
    @Override
    public final void layout()
    {
      final Viewport vec0 = AppState.gameLoop.viewport;
      // Resizes to the viewport first. The text panel is then either sized to the scroll area plus
      // padding and placed at the cursor, or aligned to the top.
      resize( (int) vec0.viewWidth
                    , (int) vec0.viewHeight
      );

      final TurnEventFilter text = textPanel;
      final CloseableDialog scroller = scrollArea;
      if( followCursor )
      {
        // Fit the panel around the text and place it at the cursor.
        text.invalidateLayout();
        text.setSize
        (
          scroller.width + text.padLeft + text.padRight
        , scroller.height + text.padTop + text.padBottom
        );
        
        text.setPosition(
    cursorX, cursorY);

      }
      else
      {
        // Screens taller than 720 move the panel down by a quarter of the extra height. At 1080
        // high, y is (1080 - 720) * 0.25 = 90.
        final int screenHeight = (int) AppState.gameLoop.viewport.viewHeight;
        final int  y = screenHeight > 720 
                             ? (int) ( ( screenHeight - 720) * 0.25d )
                             : 0;


        text.invalidateLayout();
        // The width is half the viewport clamped to 600..900: 1280 gives 640, 1000 gives 600 and
        // 2560 gives 900. The height is at least 150.
        text.setSize(
          Math.max( 600, Math.min( (int) AppState.gameLoop.viewport.viewWidth / 2, 900) )
        , Math.max( text.height, 150 )
        );
        text.alignTo( Alignment2.TOP, 0, y );
      }

      // Split the pending message into text blocks.
      if(  !textParsed && pendingMessage != null ) {
        final MarkerInterface       visual = scroller.renderer;
        final int cjkMode = options == MaterialType.KIND_15 ? 0
                                             : DateFormats.getCjkFontMode();
        final int anyLineLimit = 8;
               
        // The message is wrapped to the panel's inner width minus its right padding, with 8 as the
        // last argument, and then split on blank lines. The -1 limit keeps trailing empty strings.
        final String cs = TextWrapUtils.wrapParagraphs
                                      ( cjkMode
                                      , pendingMessage
                                      , visual
                                      , text.getInnerWidth()
                                        - text.padRight
                                      , anyLineLimit
                                      );

        final LinkedList     lines = this.pendingLines;
        for( final String line : cs.split("\n\n", -1) )
        {
          // Empty blocks are dropped unless the kind is soft, and a block ending in a newline is
          // trimmed. A\n\nB\n\n gives A, B and a trailing empty block that only soft kinds keep.
          if( !line.isEmpty() || options.flagSoft ) {
            lines.add(
              line.endsWith("\n")
                ? line.trim()
                : line
            );
          }
        }

        // The extra delay is 100 for several blocks and 200 for one; KIND_44 overrides it with
        // 775.
        scroller.extraDelay
            = lines.size() > 1 
                  ?  100
                  : 200;

        if( options == MaterialType.KIND_44 ) {
          scroller.extraDelay = 775;
        }

        pendingMessage = null;
        textParsed      = true;
        // The first block is shown at once. AUTO_ONLY and AUTO_TEXT then schedule a StepTask with
        // a delay of 1000.
        advanceText();
        if(  options == MaterialType.AUTO_ONLY ||
                  options == MaterialType.AUTO_TEXT ) {
          TaskScheduler.INSTANCE.scheduleDelayed(new StepTask(this, 0), 1000L);
        }
      }

      AppState.initPlatform();
      // The compact OK page gets a 50 by 100 box at the top right. Other pages get a 400 by 475
      // box on the right, with each button 240 by 80.
      if( compact ) {
          sideBox.setSize(50, 100);
		  sideBox.setAlignment(Alignment2.TOPRIGHT);
      }
      else {
        sideBox.setSize(400, 475);
		  sideBox.setAlignment(Alignment2.RIGHT);
          
        if( currentPage != null ) {
          for( final Button3 btn : currentPage.entries  ) {
            btn.setMinimumSize(240, 80);
            btn.setPrefSize(240, 80);
          }
        }
      }

      scroller.setTextAlignment(Alignment2.TOPLEFT);
    }
    
    /** Return the page of the given class, creating it on first request. */
    public final DialogOptionPage getOrCreatePage(final Class clazz, final ControllerSupplier objectSupplier)
    {
      // computeIfAbsent builds the page, through a FunctionDispatcher made from 5 and the
      // supplier, only on the first request for a class. Later calls return the cached page and
      // ignore the new supplier.
      return (DialogOptionPage) pageCache.computeIfAbsent(clazz, new FunctionDispatcher(5, objectSupplier));
    }

    /** Select a button of the active page; out of range indices
     * select the first button.
     */
    public final void selectEntry(final int index) {
      // Does nothing when there is no page or the page is empty. Indices at or past the end select
      // button 0, so index 3 on a three-button page selects the first button, which is then
      // focused and scrolled into view.
      final DialogOptionPage page = this.currentPage;
      final Button3[] buttons
          = page != null
                ? page.entries
                : null; 

      if (buttons != null && buttons.length != 0) {
        this.pageIndex = index < buttons.length
                             ? index
                             :  0; 
        final Button3 btn = buttons[pageIndex];
        DialogRegistry.focus(btn);
        this.sideBox.scrollToChild(btn);
      }
    }
}
