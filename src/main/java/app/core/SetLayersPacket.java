/*
 * Decodes a layer-sort message and passes it to the HUD sorter. Field order on the wire: a short
 * layer id, a flags byte and an entry count. Each entry then holds an int id, an episode type
 * byte, int start and end, a count byte and that many byte bundles. apply does nothing when the
 * HUD has no sorter.
 */
package app.core;

public final class SetLayersPacket
extends Message2 {
    public short layerId;
    public Node3[] entries;
    public byte flags;

    @Override
    public final void readFields() {
        this.layerId = buffer.getShort();
        this.flags = buffer.get();
        this.entries = new Node3[this.readByte()];
        for (int n = 0; n < this.entries.length; ++n) {
            int id = buffer.getInt();
            EpisodeType episodeType = EpisodeType.fromId(buffer.get());
            int start = buffer.getInt();
            int end = buffer.getInt();
            // The bundle count is read as a signed byte, so counts from 0 to 127 can be read.
            byte count = buffer.get();
            ByteBundle[] params = new ByteBundle[count];
            for (int i = 0; i < count; ++i) {
                params[i] = this.readByteBundle();
            }
            this.entries[n] = new Node3(id, episodeType, start, end, params);
        }
    }

    @Override
    public final void apply() {
        GameSession handler = (GameSession)this.getSession();
        Sorter gLRenderer = handler.session.hud.sorter;
        if (gLRenderer != null) {
            gLRenderer.applySort(this.layerId, this.flags, this.entries);
        }
    }
}
