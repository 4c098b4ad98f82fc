/*
 * Routes int values and flags to SceneOps static helpers for the SceneOps given at construction,
 * which is also passed to CompatWrapper with a fixed 7.
 */
package app.core;

public class IntSinkBase extends CompatWrapper
{
    public final SceneOps target2;

    public final void setIntValue(int value)
    {
        SceneOps.applyInt(target2, value);
    }

    public final void setFlag(int flag)
    {
        SceneOps.applyFlag(target2, flag);
    }

    public IntSinkBase(SceneOps sceneOps)
    {
        super(
            7, sceneOps
        );

        target2 = sceneOps;
    }
}
