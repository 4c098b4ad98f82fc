/*
 * Runs one board screen step chosen by kind: 0 asks for confirmation, 2 shows a confirm widget, 1
 * plays the turn or flips the board mode, and any other kind sends a move and leaves the screen.
 */
package app.core;

public final class BoardScreenAction implements Runnable
{
	public final int kind;
	public final BoardScreen host;

	public BoardScreenAction(BoardScreen host, int kind)
	{
		this.kind = kind;
		this.host = host;
	}

 @Override public final void run()
 {
  switch (kind)
  {
   case 0:
   {
    App overlay = App.instance;
    ConfirmDialog8 dialog = new ConfirmDialog8(Strings2.get(5963),
      new BoardScreenAction(host, 3), host);
    dialog.modal = true;
    overlay.showDialog(dialog);
    return;
   }

   default:
    AppState.licenseState.sendMove(Tier5.LEVEL_2, (byte) -1, (short) 0);
    host.onBack();
    return;

   case 2:
    App.instance.showDialog(new ConfirmWidget2(host));
    return;

   case 1:
    MenuCursor board = host.board;

    // The turn is played only when the state source reports hasEmptyRequired; otherwise only the
    // mode changes.
    if(board.stateSource.hasEmptyRequired())
    {
        host.playTurn();
    }else
    {
     // Any positive mode becomes 0, and anything else becomes 1.
     board.mode = (board.mode > 0 ? 0 : 1);
    }
  }
 }
}
