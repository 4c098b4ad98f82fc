package app.core;

/**
 * The layer the battle bag's confirmations go up on (BattlePanel): the battle screen, whose own
 * confirmations are its children (BattleScreen2.showDialog) and where the bag looks for one already
 * open; the dialog fills the screen and centres its panel (ConfirmDialog8.refresh).
 */
public class PopupLayer {
    public static PopupLayer instance = new PopupLayer();

    public void show(ConfirmDialog8 arg0) {
        AppState.gameLoop.screens.battleScreen.addChild(arg0);
    }

    /** As show, the dialog themed by the style given (the warning's). */
    public void showStyled(String arg0, ConfirmDialog8 arg1) {
        arg1.setStyleName(arg0);
        show(arg1);
    }
}
