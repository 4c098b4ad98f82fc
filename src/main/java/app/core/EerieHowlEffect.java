/*
 * Builds and plays the eerie howl spawn scene for a battle unit. build loads the enemy-named asset
 * when isCasterSide is true and the friendly-named one otherwise. Both branches add the same
 * single spawn action. It then attaches render settings, starts playback through the context and
 * returns itself.
 */
package app.core;

public final class EerieHowlEffect extends SceneBase {
    @Override
    public final Scene build() {
        if (isCasterSide()) {
            SceneBuilder21 yi2 = SceneBuilder21.obtain();
            yi2.begin();
            yi2.setEffect(loadCustomEffect("spawn_eerie_howl_enemy"));
            byte c = 10;
            short s = 4;
            int i = 1;
            int c2 = 14;
            float f = 2000.0f;
            float f2 = 0.7f;
            yi2.addAction(buildSpawnAction(c, s, i, c2, f, f2, this.owner));
            yi2.end();
            this.currentAction = yi2;
        } else {
            SceneBuilder21 yi3 = SceneBuilder21.obtain();
            yi3.begin();
            yi3.setEffect(loadCustomEffect("spawn_eerie_howl_friendly"));
            byte c3 = 10;
            short s2 = 4;
            int i2 = 1;
            int c4 = 14;
            float f3 = 2000.0f;
            float f4 = 0.7f;
            yi3.addAction(buildSpawnAction(c3, s2, i2, c4, f3, f4, this.owner));
            yi3.end();
            this.currentAction = yi3;
        }
        // Both branches set currentAction before this point, so the render settings always apply
        // to the sequence just built.
        this.currentAction.add(getRenderSettings());
        this.context.play(this.currentAction);
        return this;
    }

    public EerieHowlEffect(BattleUnit battleUnit) {
        super(battleUnit);
    }
}
