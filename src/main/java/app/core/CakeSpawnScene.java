/*
 * Builds and starts a cake-spawn scene for one battle unit. build() fills a fresh SceneBuilder21
 * group with five spawn actions tied to owner, picks an effect name by side, loads and sets that
 * effect, closes the group, appends render settings and hands the builder to context.play. The
 * builder is stored in currentAction before render settings are added, so the played action is the
 * same object the scene holds. build() returns this.
 */
package app.core;

public final class CakeSpawnScene extends SceneBase
{
    public final Scene build()
    {
        SceneBuilder21 b;
        BaseTween effect;
        String effectName;

        // Both branches add the same five spawn actions; isCasterSide() only decides which effect
        // name is loaded after the branch.
        if (
            isCasterSide()
        )
        {
            b = SceneBuilder21.create();
            b.beginGroup();
            // Across the five calls the fifth argument steps 0, 300, 550, 800, 2000 while the
            // sixth goes 1.0, 1.0, 0.3, 0.1, 0.3; the last call also switches id and uses 2 for
            // the third argument.
            b.add(
                buildSpawnAction(
                    (byte) 2, (short) 1665, 1, 14, 0.0f, 1.0f, (
                        owner
                    )
                )
            );
            b.add(
                buildSpawnAction(
                    (byte) 2, (short) 1821, 1, 14, 300.0f, 1.0f, (
                        owner
                    )
                )
            );
            b.add(
                buildSpawnAction(
                    (byte) 2, (short) 1821, 1, 14, 550.0f, 0.3f, (
                        owner
                    )
                )
            );
            b.add(
                buildSpawnAction(
                    (byte) 2, (short) 1821, 1, 14, 800.0f, 0.1f, (
                        owner
                    )
                )
            );
            b.add(
                buildSpawnAction(
                    (byte) 2, (short) 1817, 2, 14, 2000.0f, 0.3f, (
                        owner
                    )
                )
            );

            effectName = "spawn_cake_enemy";

        }
        else
        {
            b = SceneBuilder21.create();
            b.beginGroup();
            b.add(
                buildSpawnAction(
                    (byte) 2, (short) 1665, 1, 14, 0.0f, 1.0f, (
                        owner
                    )
                )
            );
            b.add(
                buildSpawnAction(
                    (byte) 2, (short) 1821, 1, 14, 300.0f, 1.0f, (
                        owner
                    )
                )
            );
            b.add(
                buildSpawnAction(
                    (byte) 2, (short) 1821, 1, 14, 550.0f, 0.3f, (
                        owner
                    )
                )
            );
            b.add(
                buildSpawnAction(
                    (byte) 2, (short) 1821, 1, 14, 800.0f, 0.1f, (
                        owner
                    )
                )
            );
            b.add(
                buildSpawnAction(
                    (byte) 2, (short) 1817, 2, 14, 2000.0f, 0.3f, (
                        owner
                    )
                )
            );

            effectName = "spawn_cake_friendly";
        }

        // The effect is loaded once from whichever name the branch chose and is set on the builder
        // before endGroup closes the group.
        effect = loadCustomEffect(
            effectName
        );
        b.setEffect(
            effect
        );
        b.endGroup();
        currentAction = b;
        currentAction.add(
            getRenderSettings()
        );
        context.play(
            currentAction
        );

        return this;
    }

    public CakeSpawnScene(BattleUnit battleUnit)
    {
        super(
            battleUnit
        );
    }
}
