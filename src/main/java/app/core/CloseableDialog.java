/*
 * A 500 by 200 text box that consumes display events of type 5 by calling its owner's isFinished;
 * all other events fall through to the superclass.
 */
package app.core;

public final class CloseableDialog extends BattleText {

    public CloseableDialog(DialogView g) {
        super(500, 200);
        owner = g;
    }

    @Override
    public final boolean handleInput(KeyEvent2 e) {
        int code = e.type;
        if (ConversionUtils.isDisplayCode(code)) {
            if (code == 5) {
                owner.isFinished();
                return true;
            }
        }
        return super.handleInput(e);
    }

    public final DialogView owner;
}
