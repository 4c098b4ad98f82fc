/*
 * A Runnable that holds two operands and a boolean, and picks one of three jobs by mode when it
 * runs. Mode 0 finishes text entry on an AndroidInput. It reads the edit field's text and
 * selection, posts them with the pending context through ServiceRegistry2.soundPool, clears that
 * context, trims the container and hides it. Mode 1 sends a record for a profile id over the
 * license session's connection, or adds a Registry2 child built from that id to the App. Any other
 * mode refreshes a BattleUnit's view and sets its draw position from a TileGameState.
 */
package app.core;

import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

public final class DispatchTask8 implements Runnable
{
    public final int mode;
    public final Object target;
    public final boolean flag;
    public final Object payload;

    /**
     * @param target  holder object (AndroidInput, App or BattleUnit)
     * @param flag    boolean flag used by the task
     * @param payload second operand (BoolCheck, String or TileGameState)
     * @param mode    0 = AndroidInput input, 1 = App, otherwise BattleUnit view update
     */
    public DispatchTask8(Object target, boolean flag, Object payload, int mode)
    {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        boolean flag = this.flag;
        int mode = this.mode;
        Object payload = this.payload;
        Object target = this.target;
        switch (mode)
        {
            case 0:
                AndroidInput session2 = (AndroidInput) target;
                BoolCheck boolCheck = (BoolCheck) payload;
                // Nothing happens unless the input is showing, so a task that runs after the input
                // is gone does nothing.
                if (session2.isShowing())
                {
                    session2.hostView.requestFocus();
                    AutoCompleteTextView textField = session2.getEditText();
                    String text = textField.getText().toString();
                    int selectionStart = textField.getSelectionStart();
                    int selectionEnd = textField.getSelectionEnd();
                    InputContext inputContext = session2.pendingContext;
                    // The text and selection are read, and the context is handed over, before
                    // pendingContext is cleared below, so the SelectionUpdater still gets the
                    // context that was pending at this moment.
                    ServiceRegistry2.soundPool.post(new SelectionUpdater(session2, inputContext, text, selectionStart, selectionEnd, flag, boolCheck));
                    session2.pendingContext = null;
                    ViewGroup suggestions = session2.container;
                    // The first child is kept and only children from index 1 onward are removed;
                    // with 4 children, removeViews(1, 3) leaves one.
                    if (suggestions.getChildCount() > 1)
                    {
                        ViewGroup vg = session2.container;
                        vg.removeViews(1, vg.getChildCount() - 1);
                    }
                    // The value 4 is View.INVISIBLE, so the container keeps its place in the
                    // layout but is not drawn.
                    session2.container.setVisibility(4);
                }
                break;

            case 1:
                App app = (App) target;
                String profileId = (String) payload;
                // When the flag is true, a record titled with the profile id and type 0 is sent.
                // Otherwise the battle setup window for that id opens.
                if (flag)
                {
                    GameSession session = AppState.licenseState;
                    RenderSettings settings = new RenderSettings();
                    ClientConnection2 connection = session.connection;
                    RecordWriter recordWriter = new RecordWriter();
                    recordWriter.title = profileId;
                    recordWriter.typeCode = 0;
                    recordWriter.metadata = settings;
                    connection.sendPacket(recordWriter);
                }
                else
                {
                    app.addChild(new Registry2(profileId));
                }
                break;

            // Any mode other than 0 or 1 treats the operands as a BattleUnit and a TileGameState;
            // passing another pair fails with a ClassCastException.
            default:
                BattleUnit unit = (BattleUnit) target;
                TileGameState ctx = (TileGameState) payload;
                unit.loadUnitView(flag);
                // viewState is read after loadUnitView, so it holds whatever that call left in
                // place.
                SpriteDrawable spriteDrawable = unit.viewState;
                // The range score becomes the x draw coordinate and the depth order becomes the y
                // coordinate.
                int rangeX = unit.getRangeScore(ctx);
                int rangeY = unit.getDepthOrder(ctx);
                spriteDrawable.drawX = rangeX;
                spriteDrawable.drawY = rangeY;
                break;
        }
    }
}
