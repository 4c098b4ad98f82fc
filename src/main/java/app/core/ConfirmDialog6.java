/*
 * Builds a confirmation panel: a label, an editable text field seeded from that label's text, an
 * error label, a confirm button and a close button. The constructor flag picks the confirm
 * button's text and listener. onOpen registers the text field with the dialog registry each time
 * the view opens. updateLayout rebuilds the panel's layout and then centers it.
 */
package app.core;

import java.util.Objects;

public final class ConfirmDialog6
extends ViewBase2 {

  public final Background panel;
  public final EditField messageLabel;
  public final Button3 confirmButton;

  public static final int DEFAULT_STATE = 0;

  /**
   * The sendLabel flag decides the confirm button's text and what pressing it does; action is
   * passed on to whichever listener is attached.
   */
  public ConfirmDialog6( final MainHud window, boolean sendLabel, final short action ) {
    super( false, false );
    this.setName( "confirm-widget" );

    this.panel = new Background();
    this.panel.setName( "confirm-panel" );

    // The field's initial text is copied from this label, so the field opens holding the same
    // string the label shows.
    TextWidget actionLabel = new TextLabel3( Strings2.get( 100002 ) );
    this.messageLabel = new EditField( null );
    this.messageLabel.editable = true;
    this.messageLabel.initialText = actionLabel.text.toString();
    this.messageLabel.maxLength = 16;
    TextLabel3 errorLabel = new TextLabel3( Strings2.get( 1053 ) );

    Button3 closeButton;
    // confirmButton is final, so each branch must assign it; the local is only a handle for
    // attaching the listener.
    if( sendLabel ) {
      closeButton = new Button3( Strings2.get( 2991 ) );
      this.confirmButton = closeButton;
      closeButton.addListener( new ReportTask( this, action, 1 ) );
    } else {
      closeButton = new Button3( Strings2.get( StringIds.INDEX_CANCEL ) );
      this.confirmButton = closeButton;
      closeButton.addListener( new ActionRunnable2( this, window, action, 4 ) );
    }
    Button3 cancelButton = new Button3( Strings2.get( StringIds.INDEX_CLOSE )  );
    // Fails fast on a null window at construction, before the close listener captures it.
    Objects.requireNonNull( window );
    cancelButton.addListener( new ActionTask13( window, 20 ) );

    // Two group trees are built over the same widgets. The first has a NodeB root with a parallel
    // group inside and goes to setLayout. The second has a parallel root with a NodeB group inside
    // and goes to setHorizontalGroup.
    NodeB rootHorizontalGroup = new NodeB( this.panel );
    rootHorizontalGroup.add( actionLabel );
    BaseChildGroup parallelActionGroup = new ParallelGroupLayout( this.panel );
    parallelActionGroup.addPair( errorLabel, this.messageLabel );
    rootHorizontalGroup.addGroup( parallelActionGroup );
    NodeB columnB = new NodeB( this.panel );
    DuelUtils.linkGroups( columnB, new Widget[] { this.confirmButton, cancelButton }, rootHorizontalGroup, columnB );
    this.panel.setLayout( rootHorizontalGroup );

    BaseChildGroup rootVerticalGroup = new ParallelGroupLayout( this.panel );
    rootVerticalGroup.add( actionLabel );
    // The variable is reused for a fresh NodeB. The first tree keeps its own parallel group
    // object.
    parallelActionGroup = new NodeB( this.panel );
    parallelActionGroup.addPair( errorLabel, this.messageLabel );
    rootVerticalGroup.addGroup( parallelActionGroup );
    BaseChildGroup buttonsGroup = new ParallelGroupLayout( this.panel );
    buttonsGroup.add( this.confirmButton );
    buttonsGroup.add( cancelButton );
    rootVerticalGroup.addGroup( buttonsGroup );
    this.panel.setHorizontalGroup( rootVerticalGroup );
    this.addChild( this.panel );
  }

  @Override
  public final void onOpen( DrawContext context ) {
    super.onOpen( context );
    // Runs after the base open, so the field is registered only once the view has its draw
    // context.
    DialogRegistry.register( this.messageLabel );
  }

  @Override
  public final void updateLayout() {
    super.updateLayout();
    Background layout = this.panel;
    // The panel is reset before relayout, so layout state from an earlier pass is cleared first;
    // centering is applied last, after the new sizes exist.
    layout.reset();

    this.relayout();

    this.panel.setAlignment( Alignment2.CENTER );
  }
}
