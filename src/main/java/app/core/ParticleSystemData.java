/*
 * Decodes a layer, a blend mode, a shape and a counted list of emitters. Each emitter shares the
 * header's shape and blend mode and also has its own wire fields and a byte bundle. apply hands
 * all of this to the HUD sorter's ranking view.
 */
package app.core;

public final class ParticleSystemData extends Message2 {
    public int layer;
    public byte blendMode;
    public EpisodeType shape;
    public NamedNode2[] emitters;

    @Override
    public final void readFields() {
        this.layer     = buffer.getInt();
        this.blendMode = buffer.get();
        // The shape code is mapped right away, so each emitter gets the converted value and not
        // the raw byte.
        this.shape     = EpisodeType.fromCode(buffer.get());

        this.emitters = new NamedNode2[readCount()];
        for (int i = 0; i < this.emitters.length; i++) {
            // Java evaluates arguments from left to right, so the time span, float, short and two
            // ints are read in this wire order; the constant byte 0 consumes nothing.
            NamedNode2 e = new NamedNode2(
                    readTimeSpan(),
                    this.shape,
                    this.blendMode,
                    buffer.getFloat(),
                    buffer.getShort(),
                    (byte) 0,
                    buffer.getInt(),
                    buffer.getInt()
            );
            // The bundle follows the fixed fields of the same emitter, so it has to be read before
            // the next iteration starts.
            e.nodeData = readByteBundle();
            this.emitters[i] = e;
        }
    }

    @Override
    public final void apply() {
        // Does nothing when the HUD or its episode window is absent.
        GameSession g = (GameSession) super.getSession();
        if (g.session.hud != null && g.session.hud.sorter != null) {
            g.session.hud.sorter.showRanking(layer, blendMode, shape, emitters);
        }
    }
}
