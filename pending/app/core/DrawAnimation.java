package app.core;

public class DrawAnimation extends Widget {
    public DrawAnimation() {
    }

    public DrawAnimation(EquipmentSlot arg0, short arg1, GameObject arg2, BattleSetupScreen arg3) {
    }
}
