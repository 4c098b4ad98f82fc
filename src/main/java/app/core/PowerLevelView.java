/*
 * A button showing the localized string whose id is the stored level.
 */
package app.core;

public final class PowerLevelView
extends ResizableButton
implements Refreshable {

  public int level;

  public PowerLevelView( int level ) {
    super( 0, 0 );
    // The field starts at 0, so constructing with level 0 skips refresh and sets no text here.
    if( level != this.level ) {
      this.level = level;
      this.refresh();
    }
  }

  @Override
  public final void refresh() {
    String text = Strings2.get( this.level );
    this.setText( text );
  }
}
