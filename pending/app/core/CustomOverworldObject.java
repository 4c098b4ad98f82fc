package app.core;

public class CustomOverworldObject extends BaseModel {
    public static final Vector32 tempVector = new Vector32();

    public CustomOverworldObject(RenderContext context, float size) {
        super(context, "CustomOverworldGameObject", size, null);
        forceInstant = true;
        // An empty context yields an object with no model at index 0.
        if (!context.parts.isEmpty()) {
            addModel(0, true, null);
        }
    }

    public CustomOverworldObject(RenderContext context) {
        this(context, 64.0f);
    }

    @Override
    public void transform(Vector32 matrix) {
        // The scratch vector is shared by all instances, and it is what receives the offset, not
        // the caller's vector.
        Vector32 temp = CustomOverworldObject.tempVector;
        temp.getClass();
        temp.set(matrix.x, matrix.y, matrix.z);
        // Fixed offset applied before the shared transform.
        temp.translate(0.0f, 0.15f, -0.05f);
        ForestLevelBuilder2.applyTransform(temp);
    }
}
