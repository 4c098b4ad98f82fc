package app.core;

public class GameContext3 extends Widget {
    public GameContext3() {
    }

    public GameContext3(ItemStack arg0, boolean arg1) {
    }
}
