/*
 * Reassembles a bitmap sent in numbered chunks into one shared static buffer and posts a
 * BitmapTask for the HUD. Chunks must arrive in order starting at index 0, since the buffer is
 * recreated on index 0 and cleared after the last chunk; a status of 2 instead posts a single HUD
 * task.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ChunkedStreamTask extends Message2 {
    public byte[] chunkData;
    public static ByteArrayOutputStream streamBuffer;
    public int chunkIndex;
    public byte flag;
    public boolean isLast;
    public byte status;

    @Override
    public final void readFields() {
        this.status = buffer.get();
        // Status 2 messages carry no further fields.
        if (this.status == 2) {
            return;
        }

        this.flag = buffer.get();
        this.chunkIndex = this.readInt();
        this.isLast = buffer.get() == 1;
        this.chunkData = this.readBytes(this.readCount());
    }

    @Override
    public final void apply() {
        if (this.status == 2) {
            MainHud hud = ((GameSession)this.getSession()).session.hud;
            if (hud != null) {
                ActionTask13 task = new ActionTask13(hud, 10);
                ServiceRegistry2.soundPool.post(task);
            }
            return;
        }

        // Chunks are collected until the last one arrives.
        if (this.chunkIndex == 0) {
            streamBuffer = new ByteArrayOutputStream();
        }

        OutputStream stream = streamBuffer;
        // A chunk arriving with no open buffer, before any index-0 chunk or after the last one, is
        // dropped.
        if (stream == null) {
            return;
        }

        try {
            stream.write(this.chunkData);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!this.isLast) {
            return;
        }

        byte[] data = streamBuffer.toByteArray();
        // Cleared so that a later chunk is kept only after a fresh index 0.
        streamBuffer = null;
        Bitmap2 bitmap = new Bitmap2(data, 0, data.length);
        GameSession session = this.getSession();
        byte flag = this.flag;
        MainHud hud = ((GameSession)session).session.hud;
        if (hud != null) {
            BitmapTask bitmapTask = new BitmapTask(hud, bitmap, flag, 0);
            ServiceRegistry2.soundPool.post(bitmapTask);
        }

    }
}
