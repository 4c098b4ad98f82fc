package app.core;

public final class ShiftedRenderer extends CustomOverworldObject {
    public ShiftedRenderer(RenderContext batch, float durationMs) {
        super(batch, durationMs);
    }

    @Override
    public final void applyOffset(final Vector32 position) {
        Vector32 offset = tempVector;
        offset.set(position.x,
                position.y,
                position.z);
        offset.add(0.0f, 0.0125f, 0f);
        // Places the model there itself: this shift replaces the parent's own.
        this.transform.setTranslation(offset);
    }

}
