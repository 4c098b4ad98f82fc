package app.core;

public class ItemPopup {
    public Button3[] buttons;

    public int selectedIndex;

    public Object header;

    public void setSize(int arg0, int arg1) {
    }

    public void setPosition(int arg0, int arg1) {
    }

    public void handleKey(KeyEvent2 arg0) {
    }

    public ItemPopup() {
    }

    public ItemPopup(InventoryTabbedFrame arg0, GameItem arg1, TimeSpan arg2, PokemonInstance arg3) {
    }
}
