/*
 * Adds field-indexed float writes to IntSinkBase, sent through SceneOps.applyFloat on the same
 * SceneOps.
 */
package app.core;

public final class ScalarSink extends IntSinkBase
{
    public final SceneOps target3;

    public final void setFloatValue(int field, float value)
    {
        SceneOps.applyFloat(target3, field, value);
    }

    public ScalarSink(SceneOps sceneOps)
    {
        super(
            sceneOps
        );

        target3 = sceneOps;
    }
}
