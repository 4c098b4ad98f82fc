package app.core;

public class ItemInfoPanel extends Widget {
    public ActionButton getButton() {
        return button;
    }

    public String title;

    public ItemInfoPanel() {
    }

    public ItemInfoPanel(GameItem arg0, byte arg1, Object arg2) {
    }
}
