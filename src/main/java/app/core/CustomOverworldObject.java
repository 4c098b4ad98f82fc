package app.core;

public class CustomOverworldObject extends BaseModel {
    public static final Vector32 tempVector = new Vector32();

    public CustomOverworldObject(RenderContext context, float size) {
        super(context, "CustomOverworldGameObject", size, null);
        visible = true;
        // A context with animations plays its first one, looping; one without stays still.
        if (!context.animations.isEmpty()) {
            playAnimation(0, true, null);
        }
    }

    public CustomOverworldObject(RenderContext context) {
        this(context, 64.0f);
    }

    @Override
    public void applyOffset(Vector32 matrix) {
        // The scratch vector is shared by all instances, and it is what receives the offset, not
        // the caller's vector.
        Vector32 temp = CustomOverworldObject.tempVector;
        temp.getClass();
        temp.set(matrix.x, matrix.y, matrix.z);
        // Fixed offset applied before the model is placed.
        temp.translate(0.0f, 0.15f, -0.05f);
        super.applyOffset(temp);
    }
}
