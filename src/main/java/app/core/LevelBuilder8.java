/*
 * Builds and plays a spell scene made of five begin/end groups. The first group holds an icon
 * action. The second holds seven spawn actions followed by a fade-out. The third plays effect 370
 * with a controller copy, and the fourth holds a position action and another fade-out. The fifth
 * group is empty. The finished scene becomes currentAction, is attached to context.root, and is
 * started through context.
 */
package app.core;

public final class LevelBuilder8 extends SpellParticles {
    public LevelBuilder8(BattleUnit origin) {
        super(origin);
    }

    @Override
    public final SpellParticles build() {
        SceneBuilder21 scene = SceneBuilder21.create();

        scene.begin();
        scene.append(buildIconAction(0, 0.4F));
        scene.end();

        scene.begin();
        // After the first spawn, the fifth argument steps by 1000/3 across the remaining six
        // spawns, which alternate the third argument between 1 and 2.
        scene.append(buildSpawnAction((byte) 2, (short) 1723, 0, 14, 500f, 0.859375F, owner));
        scene.append(buildSpawnAction((byte) 2, (short) 1452, 1, 14, 0f, 0.859375F, owner));
        scene.append(buildSpawnAction((byte) 2, (short) 1452, 2, 14, 1000f / 3f, 0.859375F, owner));
        scene.append(buildSpawnAction((byte) 2, (short) 1452, 1, 14, 2000f / 3f, 0.859375F, owner));
        scene.append(buildSpawnAction((byte) 2, (short) 1452, 2, 14, 1000f, 0.859375F, owner));
        scene.append(buildSpawnAction((byte) 2, (short) 1452, 1, 14, 4000f / 3f, 0.859375F, owner));
        scene.append(buildSpawnAction((byte) 2, (short) 1452, 2, 14, 5000f / 3f, 0.859375F, owner));
        scene.append(buildFadeOutAction(14, 1));
        scene.end();

        scene.begin();
        // playEffect goes in through add, while the controller copy in the same group goes in
        // through append.
        scene.add(playEffect(370));
        scene.append(addControllerCopy(-1, 370, 0, 9, 8, 0.5f));
        scene.end();

        scene.begin();
        scene.append(buildPositionAction(0.4F, 0f));
        scene.append(buildFadeOutAction(14, 0));
        scene.end();

        // The final group is opened and closed with nothing in it.
        scene.begin();
        scene.end();

        this.currentAction = scene;
        // The scene is attached to the context root before play starts it.
        this.currentAction.add(context.root);
        context.play(this.currentAction);
        return this;
    }
}
