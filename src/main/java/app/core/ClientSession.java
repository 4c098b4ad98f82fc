/*
 * A client connection that runs the SecureChannel handshake while in CONNECTING and then switches
 * to its own framed packet protocol. Incoming frames are checksum-verified. Each frame is
 * dispatched by its first byte to a handler factory registered for the current AuthState, and the
 * built task is run and posted. Outgoing packets queue in pending under writeLock and are written
 * one per fillWriteBuffer call. onPacketWritten marks the transport CONNECTED and queues a
 * HandshakeMessage with the session credentials if one is still pending.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;

public final class ClientSession extends SecureChannel {

	public AuthState state;
	public final ConnectionContext session;

	public final ArrayDeque pending;
	public final ConnectionAttempt manager;

	public ClientSession(SocketChannel channel, BufferPool loop, ConnectionContext session, ConnectionAttempt manager) throws ClosedChannelException {
		// The superclass receives an EC public key decoded from a fixed Base64 constant.
		super(channel, loop, CommonUtils.decodeKey("EC",
				Base64Codec.decode(
						"MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEtqx2myJz3ftlYWgd7cbNqf2t208itQMY7ouPNBDpQetbi7eXbEDxDDZy4Q9fMnI6mF5/D0qMdRd40SRXf0OS7Q==")));
		this.pending = new ArrayDeque<>();
		this.state = AuthState.CONNECTING;
		this.checksum = new AesStreamCipher((byte) 16);
		this.session = session;
		registerSelector();
		this.manager = manager;
	}

	/**
	 * Packets offered after close are dropped silently; otherwise the writer is woken to drain
	 * pending.
	 */
	public final void enqueue(Packet packet) {
		synchronized (this.writeLock) {
			if (!this.closed) {
				this.pending.addLast(packet);
				this.notifyWriter();
			}
		}
	}

	@Override
	public final boolean onReceive(ByteBuffer buf) {
		if (this.state == AuthState.CONNECTING) {
			return super.onReceive(buf);
		} else if (!this.verifyChecksum(buf)) {
			this.session.setMode(ApiLevel.VERSION_1, 0);
			this.disconnect();
			return false;
		} else {
			SafeRunnable task = null;
			PacketRegistry4 registry = PacketRegistry4.INSTANCE;
			// the first byte of the frame selects the handler for the current state
			int opcode = (int) buf.get() & 0xFF;
			AuthState state = this.state;
			ObjectSupplier factory = ((ObjectSupplier[]) registry.handlers.get(state))[opcode];
			// Unknown opcodes are logged with the frame bytes and skipped, yet the method still
			// reports true.
			if (factory == null) {
				Object[] parameters = new Object[]{String.format("0x%02X", Integer.valueOf(opcode)), state.toString(), AddressUtil.dumpBytes(buf)};
				PacketRegistry4.LOG.warn("{}, {} \n{}", parameters);
			} else {
				task = (SafeRunnable) factory.get();
				task.opcode = opcode;
				task.reader = buf;
				task.connection = this;
			}

			// A task whose isReady is false is built but neither executed nor posted.
			if (task != null && task.isReady()) {
				task.safeExecute();
				ServiceRegistry2.soundPool.post(task);
			}

			return true;
		}
	}

	@Override
	public final boolean fillWriteBuffer(ByteBuffer buf) {
		synchronized (this.writeLock) {
			if (this.state == AuthState.CONNECTING) {
				return super.fillWriteBuffer(buf);
			} else {
				Packet packet = (Packet)this.pending.pollFirst();
				if (packet == null) {
					return false;
				} else {
					// reserve the length prefix, then patch it in once the body is encoded
					buf.putShort((short) 0);
					buf.put((byte)packet.opcode);
					packet.read(buf);
					// After flip the position is 0, so the next putShort overwrites the
					// placeholder. The frame size is the cipher's remainingBytes plus 2 prefix
					// bytes, and the limit is then cut to it.
					buf.flip();
					buf.putShort((short) 0);
					short size = (short)(this.checksum.remainingBytes(buf) + 2);
					buf.putShort(0, size);
					buf.position(0).limit(size);
					return true;
				}
			}
		}
	}

	@Override
	public final void onIdle() {}

	@Override
	public final boolean hasPendingData() {
		// The queue that counts as pending depends on the phase: outQueue during the handshake,
		// pending afterwards.
		return this.state == AuthState.CONNECTING ? !this.outQueue.isEmpty() : !this.pending.isEmpty();
	}

	@Override
	public final void onPacketWritten() {
		// Clearing outQueue and setting CONNECTED routes all later reads and writes through this
		// class's framing.
		this.outQueue = null;
		this.state = AuthState.CONNECTED;
		ConnectionContext session = this.session;
		// Moving to HANDSHAKE_SENT first means the HandshakeMessage is queued only once.
		if (session.state == SessionState.HANDSHAKE_PENDING) {
			session.state = SessionState.HANDSHAKE_SENT;
			session.listener.enqueue(new HandshakeMessage(session.userName, session.password, false, session.secure, session.extra));
		}

	}

	public final boolean isSecure() {
		return true;
	}

	@Override
	public final void closeConnection() {
		// The manager hears about the close only if it happens before the handshake completes.
		if (this.state == AuthState.CONNECTING) {
			this.manager.onTransportClosed(this);
		}

	}
}
