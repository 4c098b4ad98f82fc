/*
 * Button bound to one board cell. A display-type input event moves the board cursor to that cell
 * when the board's mode is 0, and every event is then passed to the parent handler.
 */
package app.core;

public final class StepRecorder extends ResizableButton {
	public final BoardScreen owner;
	public final int column;
	public final int row;

	public StepRecorder(BoardScreen board, int col, int row) {
		this.owner = board;
		this.column = col;
		this.row = row;
	}

	@Override public final boolean handleInput(KeyEvent2 e) {
		if (ConversionUtils.isDisplayCode(e.type)) {
			MenuCursor boardLayout = owner.board;
			if (boardLayout.mode == 0) {
				boardLayout.setCursorPosition(column, row);
			}
		}
		return super.handleInput(e);
	}

}
