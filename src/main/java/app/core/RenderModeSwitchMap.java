/*
 * Maps each VertexDataType ordinal to a case number from 1 to 4 for use by switch statements. Any
 * ordinal not assigned stays 0. Each assignment is guarded by a NoSuchFieldError catch, so a
 * missing constant leaves its slot at 0 instead of failing class initialization.
 */
package app.core;

public abstract class RenderModeSwitchMap {
    public static final int[] $SwitchMap$app$core$VertexDataType = new int[VertexDataType.values().length];

    static {
        try {
            $SwitchMap$app$core$VertexDataType[VertexDataType.VertexBufferObject.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$VertexDataType[VertexDataType.VertexBufferObjectSubData.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$VertexDataType[VertexDataType.VertexBufferObjectWithVAO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core$VertexDataType[VertexDataType.VertexArray.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
