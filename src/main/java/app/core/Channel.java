package app.core;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

/**
 * One non-blocking TCP connection served by a {@link BufferPool}. Incoming bytes are cut into
 * frames (u16 little-endian length counting the two length bytes, then opcode and body) and each
 * frame is handed to onReceive positioned at its opcode. Outgoing frames come from
 * fillWriteBuffer, one per call, until it returns false.
 */
public abstract class Channel {
    public static final int FRAME_CAPACITY = 65536;

    public final SocketChannel socketChannel;
    public final BufferPool bufferPool;
    public final Object writeLock = new Object();
    public final ByteBuffer readBuffer = ByteBuffer.allocate(FRAME_CAPACITY).order(ByteOrder.LITTLE_ENDIAN);
    public final ByteBuffer writeBuffer = ByteBuffer.allocate(FRAME_CAPACITY).order(ByteOrder.LITTLE_ENDIAN);
    public SelectionKey selectionKey;
    public SocketAddress address;
    public volatile boolean closed = false;
    public boolean writing = false;

    public Channel(SocketChannel socketChannel, BufferPool bufferPool) {
        this.socketChannel = socketChannel;
        this.bufferPool = bufferPool;
        ((Buffer) this.writeBuffer).limit(0);
        try {
            this.address = socketChannel.getRemoteAddress();
        } catch (IOException | RuntimeException e) {
            this.address = null;
        }
    }

    /** Runs once the socket has finished connecting. */
    public void onConnected() {
    }

    /** Handles one frame; returning false drops the rest of what was read. */
    public abstract boolean onReceive(ByteBuffer buf);

    /** Puts the next frame into buf (position 0, limit at its end); false when none is queued. */
    public abstract boolean fillWriteBuffer(ByteBuffer buf);

    public abstract boolean hasPendingData();

    /** Runs when every queued frame has been written. */
    public abstract void onIdle();

    /** Runs once, after the socket is closed. */
    public abstract void closeConnection();

    /** Asks the pool to wake and write this channel's queue. */
    public final void notifyWriter() {
        SelectionKey key = this.selectionKey;
        if (key == null || this.closed || !key.isValid()) {
            return;
        }
        synchronized (this.bufferPool.selectorLock) {
            key.interestOps(key.interestOps() | SelectionKey.OP_WRITE);
            this.bufferPool.selector.wakeup();
        }
    }

    /** Closes the socket; closeConnection runs the first time only. */
    public final void disconnect() {
        synchronized (this.writeLock) {
            if (this.closed) {
                return;
            }
            this.closed = true;
        }
        if (this.selectionKey != null) {
            this.selectionKey.cancel();
        }
        try {
            this.socketChannel.close();
        } catch (IOException e) {
            // already closed
        }
        this.closeConnection();
    }

    /** Reads what the socket has and hands on every complete frame. */
    public final void readFrames() throws IOException {
        ByteBuffer in = this.readBuffer;
        if (this.socketChannel.read(in) < 0) {
            this.disconnect();
            return;
        }
        ((Buffer) in).flip();
        while (in.remaining() >= 2) {
            int start = in.position();
            int length = in.getShort(start) & 0xFFFF;
            if (length < 3) {
                this.disconnect();
                return;
            }
            if (in.remaining() < length) {
                break;
            }
            ByteBuffer frame = in.duplicate().order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) frame).position(start + 2).limit(start + length);
            ((Buffer) in).position(start + length);
            if (!this.onReceive(frame) || this.closed) {
                ((Buffer) in).clear();
                return;
            }
        }
        in.compact();
    }

    /** Writes queued frames until the socket is full or the queue is empty. */
    public final void writeFrames() throws IOException {
        ByteBuffer out = this.writeBuffer;
        while (true) {
            if (!out.hasRemaining()) {
                ((Buffer) out).clear();
                boolean idle;
                // Checked and cleared under the lock senders hold while they queue and notify, so a frame queued in between keeps its write request.
                synchronized (this.writeLock) {
                    idle = !this.fillWriteBuffer(out);
                    if (idle) {
                        ((Buffer) out).limit(0);
                        SelectionKey key = this.selectionKey;
                        if (key != null && key.isValid()) {
                            key.interestOps(SelectionKey.OP_READ);
                        }
                    }
                }
                if (idle) {
                    this.onIdle();
                    return;
                }
            }
            this.socketChannel.write(out);
            if (out.hasRemaining()) {
                return;
            }
        }
    }
}
