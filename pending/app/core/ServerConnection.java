package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Connection to the game server. While state is CONNECTING, reads and writes go to the
 * SecureChannel handshake; after that, frames are checksummed and queued in pending.
 */
public final class ServerConnection extends SecureChannel {
	public final GameSession session;
	public final ConnectionManager manager;
	public final ArrayDeque<PacketEncoder> pending = new ArrayDeque<>();
	public final Inflater inflater = new Inflater(true);

	public ScheduledFuture timeoutFuture;
	public ConnectionState state = ConnectionState.CONNECTING;

	static {
		Classes.register(ServerConnection.class);
	}

	public ServerConnection(SocketChannel channel, BufferPool pool, GameSession session, ConnectionManager manager) throws ClosedChannelException {
		super(channel, pool, KeyUtils.createKey("EC", Base64Codec.decode("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEh4Vqgnd+8Fqebu0H40v+FgwhE6RwgAYxJMihb8mJmcHDy8r/rPz3kLHH1oabyKIRUa5Y2cK0TsxZky+mp7DKWA==")));
		this.checksum = new AesStreamCipher((byte) 2);
		this.session = session;
		this.manager = manager;
		this.registerSelector();
	}

	@Override
	public final void onPacketWritten() {
		// Switches to framed traffic: outQueue is not read once state is CONNECTED, and the first
		// framed packet sent is a HandshakePacket.
		this.outQueue = null;
		this.state = ConnectionState.CONNECTED;
		this.enqueue(new HandshakePacket());
		// The timeout task repeats every 60000 ms until onDisconnect cancels it.
		this.timeoutFuture = Services.scheduler.scheduleRepeating(new TimeoutTask(28, this), 60000L);
	}

	@Override
	public final void onReset() {
	}

	@Override
	public final boolean hasPendingData() {
		// Checks the queue that matches the current state: outQueue during the handshake, pending
		// afterwards.
		return this.state == ConnectionState.CONNECTING ? !this.outQueue.isEmpty() : !this.pending.isEmpty();
	}

	@Override
	public final boolean onReceive(ByteBuffer buffer) {
		if (this.state == ConnectionState.CONNECTING) {
			return super.onReceive(buffer);
		} else if (!this.verifyChecksum(buffer)) {
			this.closeConnection();
			return false;
		} else {
			Packets packets = Packets.instance;
			ByteBuffer inflated = packets.inflateBuffer;
			// After the checksum come the opcode byte, read as unsigned 0..255, and the
			// compression flag byte.
			int opcode = buffer.get() & 0xff;
			byte compression = buffer.get();
			PooledPacket packet = null;
			decode:
			{
				// a compression flag of 1 means the payload is raw-deflated
				if (compression == 1) {
					ByteBuffer compressed = packets.compressedBuffer;
					((Buffer) compressed).clear();
					compressed.put(buffer);
					// Adds the int -65536 (0xFFFF0000) after the copied payload before inflating.
					compressed.putInt(-65536);
					// One nowrap Inflater serves every frame of this connection and is not reset
					// here, so stream state carries from one frame to the next.
					Inflater inflater = this.inflater;
					inflater.setInput(compressed.array(), 0, compressed.position());
					try {
						((Buffer) inflated).limit(inflater.inflate(inflated.array()));
						((Buffer) inflated).position(0);
						// From here on the payload is the shared Packets.inflateBuffer, not the
						// socket buffer.
						buffer = inflated;
					} catch (DataFormatException e) {
						e.printStackTrace();
						// A corrupt deflate stream drops only this frame; the connection stays
						// open.
						break decode;
					}
				}

				ConnectionState current = this.state;
				// Factories are per state and indexed by opcode. An unknown opcode is logged with
				// a hex dump and dropped.
				PacketFactory factory = ((PacketFactory[]) packets.factories.get(current))[opcode];
				if (factory == null) {
					Packets.logger.warn("{}, {} \n{}", String.format("0x%02X", opcode), current.toString(), HexDump.format(buffer));
				} else {
					packet = (PooledPacket) ((PacketPool) factory).get();
					packet.opcode = opcode;
					packet.payload = buffer;
					packet.connection = this;
				}
			}

			// handle() runs on this I/O thread. Its exceptions are logged, and the packet is still
			// passed to syncTasks.
			if (packet != null && packet.decode()) {
				try {
					packet.handle();
				} catch (Throwable e) {
					PooledPacket.logger.warn(packet.toString(), e);
				}
				ServiceRegistry2.syncTasks.submit(packet);
			}

			return true;
		}
	}

	@Override
	public final boolean fillWriteBuffer(ByteBuffer buffer) {
		synchronized (this.lock) {
			if (this.state == ConnectionState.CONNECTING) {
				return super.fillWriteBuffer(buffer);
			}

			// Writes one packet per call and returns false when nothing is queued.
			PacketEncoder encoder = this.pending.pollFirst();
			if (encoder == null) {
				return false;
			} else {
				buffer.putShort((short) 0);
				buffer.put((byte) encoder.opcode);
				encoder.encodeTo(this, buffer);
				((Buffer) buffer).flip();
				// Frame layout: 2-byte length, opcode, body. The length is the count from
				// encryptWith plus 2, so a return of 11 makes a 13-byte frame.
				buffer.putShort((short) 0);
				short length = (short) (this.checksum.encryptWith(buffer) + 2);
				buffer.putShort(0, length);
				((Buffer) buffer).position(0).limit(length);
				return true;
			}
		}
	}

	public final void enqueue(PacketEncoder encoder) {
		synchronized (this.lock) {
			// Encoders enqueued after close are dropped.
			if (!this.closed) {
				this.pending.addLast(encoder);
				this.notifyWritable();
			}
		}
	}

	@Override
	public final void onDisconnect() {
		if (this.timeoutFuture != null) {
			this.timeoutFuture.cancel(false);
			this.timeoutFuture = null;
		}

		// Frees the Inflater's native memory; it must not be used after this.
		this.inflater.end();
		// A drop before the handshake finishes goes to the manager. Later, only an in-game session
		// whose account is this connection is cleared, told, and given a follow-up task after 10
		// s.
		if (this.state == ConnectionState.CONNECTING) {
			this.manager.onTransportClosed(this);
		} else {
			GameSession session = this.session;
			if (!session.offline && session.getConnectionState() == SessionState.IN_GAME && this == session.account) {
				session.account = null;
					session.sendChannelMessage(MessageType.SYSTEM_ANNOUNCEMENTS, Strings2.getString(1517));
				Services.scheduler.scheduleDelayed(new SchedulerTask(session, 3), 10000L);
			}
		}
	}
}
