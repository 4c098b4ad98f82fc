/*
 * Client connection whose behaviour depends on its phase. While CONNECTING, reads, writes and
 * pending checks go to the SecureChannel superclass; onPacketWritten ends that phase, sends a
 * HandshakeWriter and starts a task that repeats every 60000 ms. After that, received frames are
 * verified, decoded, prepared and posted to ServiceRegistry2.soundPool, and queued messages are
 * framed one per fillWriteBuffer call. closeConnection stops the task, ends the inflater, and
 * either notifies the listener or marks the owner offline.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.Inflater;

import app.core.CommonUtils;

public final class ClientConnection2
extends SecureChannel {
    public static final int defaultFlags;
    public ScheduledFuture keepAliveTask;
    public final GameSession owner;
    public final ConnectionAttempt listener;
    public final ArrayDeque outgoing = new ArrayDeque();
    /**
     * A nowrap inflater reads raw deflate data; end() in closeConnection frees it and leaves it
     * unusable.
     */
    public final Inflater inflater = new Inflater(true);
    /**
     * Starts at 0, so the first idle check after CONNECTED always counts as timed out.
     */
    public long lastActivity = 0L;
    public ConnectionPhase state = ConnectionPhase.CONNECTING;

    static {
        defaultFlags = 0;
        ClassRegistry.register(ClientConnection2.class);
    }

    public ClientConnection2(SocketChannel socketChannel, BufferPool bufferPool, GameSession session, ConnectionAttempt connectionAttempt) throws ClosedChannelException {
        // The superclass gets an EC key decoded from the embedded Base64 text.
        super(socketChannel, bufferPool, CommonUtils.decodeKey("EC", Base64Codec.decode("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEtqx2myJz3ftlYWgd7cbNqf2t208itQMY7ouPNBDpQetbi7eXbEDxDDZy4Q9fMnI6mF5/D0qMdRd40SRXf0OS7Q==")));
        this.checksum = new AesStreamCipher((byte)4);
        this.owner = session;
        this.listener = connectionAttempt;
        this.registerSelector();
    }

    @Override
    public final boolean onReceive(ByteBuffer byteBuffer) {
        if (this.state == ConnectionPhase.CONNECTING) {
            return super.onReceive(byteBuffer);
        }
        // A frame that fails verification disconnects and returns false; null or invalid messages
        // are dropped but still return true.
        if (!this.verifyChecksum(byteBuffer)) {
            this.disconnect();
            return false;
        }
        Message2 message = PacketRegistry.INSTANCE.decode(byteBuffer, this, false);
        if (message != null && message.isValid()) {
            try {
                // A failure in prepare is only logged; the message is still posted.
                message.prepare();
            }
            catch (Throwable throwable) {
                Message2.logger.warn(message.toString(), throwable);
            }
            ServiceRegistry2.soundPool.post(message);
        }
        return true;
    }

    @Override
    public final boolean hasPendingData() {
        if (this.state == ConnectionPhase.CONNECTING) {
            return !this.outQueue.isEmpty();
        }
        return !this.outgoing.isEmpty();
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onPacketWritten() {
        // outQueue is dropped as the phase leaves CONNECTING, the only phase in which
        // hasPendingData reads it.
        this.outQueue = null;
        this.state = ConnectionPhase.CONNECTED;
        this.sendPacket(new HandshakeWriter());
        this.keepAliveTask = TaskScheduler.INSTANCE.scheduleRepeating(new DispatchTask10(29, this), 60000L);
    }

    @Override
    public final boolean fillWriteBuffer(ByteBuffer byteBuffer) {
        synchronized (writeLock) {
            if (this.state == ConnectionPhase.CONNECTING) {
                return super.fillWriteBuffer(byteBuffer);
            }
            RegisteredMessage message = (RegisteredMessage)this.outgoing.pollFirst();
            if (message == null) {
                return false;
            }
            // Two-byte placeholder for the frame length, written once the encoded size is known.
            byteBuffer.putShort((short)0);
            byteBuffer.put((byte)message.opcode);
            message.write(this, byteBuffer);
            ((Buffer)byteBuffer).flip();
            byteBuffer.putShort((short)0);
            // Total frame length: encoded payload plus the two-byte header.
            short length = (short)(this.checksum.remainingBytes(byteBuffer) + 2);
            byteBuffer.putShort(0, length);
            ((Buffer)byteBuffer).position(0).limit(length);
            return true;
        }
    }

    public final void checkIdleTimeout() {
        if (this.lastActivity + 60000L < System.currentTimeMillis()) {
            if (closed) {
                if (this.keepAliveTask != null) {
                    this.keepAliveTask.cancel(false);
                    this.keepAliveTask = null;
                }
            } else if (this.state != ConnectionPhase.CONNECTING) {
                // Reset before sending because sendPacket calls this method again; the new
                // timestamp stops that nested call from queueing another snapshot.
                this.lastActivity = System.currentTimeMillis();
                this.sendPacket(new SnapshotWriter());
            }
        }
    }

    @Override
    public final void closeConnection() {
        if (this.keepAliveTask != null) {
            this.keepAliveTask.cancel(false);
            this.keepAliveTask = null;
        }
        this.inflater.end();
        if (this.state == ConnectionPhase.CONNECTING) {
            this.listener.onTransportClosed(this);
            return;
        }
        this.owner.offline = true;
    }

    /**
     * The idle check runs first and may queue a SnapshotWriter ahead of this message. A positive
     * ConfigLoader.sendDelay hands the message to a delayed DispatchRunnable6. Otherwise the
     * message is appended under writeLock, or dropped if the channel is already closed.
     */
    public final void sendPacket(RegisteredMessage message) {
        this.checkIdleTimeout();
        if (ConfigLoader.sendDelay > 0) {
            TaskScheduler.INSTANCE.scheduleDelayed(new DispatchRunnable6(this, 20, message), ConfigLoader.sendDelay);
            return;
        }
        synchronized (writeLock) {
            if (closed) {
                return;
            }
            this.outgoing.addLast(message);
            this.notifyWriter();
        }
    }
}
