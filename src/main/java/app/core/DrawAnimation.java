/*
 * A widget whose constructors ignore their arguments and set nothing.
 */
package app.core;

public class DrawAnimation extends Widget {
    public DrawAnimation() {
    }

    public DrawAnimation(AvatarPart arg0, short arg1, GameObject arg2, BattleSetupScreen arg3) {
    }
}
