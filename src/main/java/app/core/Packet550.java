/*
 * handle ignores both arguments and always returns null, so callers get no Scene.
 */
package app.core;

public class Packet550 {
    public Scene handle(short arg0, BattleUnit arg1) {
        return null;
    }
}
