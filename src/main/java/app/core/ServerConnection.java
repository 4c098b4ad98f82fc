/*
 * Runs the client side of the server link on top of SecureChannel. While state is CONNECTING,
 * reads and writes go to the parent. onPacketWritten switches to CONNECTED, queues a
 * HandshakePacket and starts a task that repeats every 60000 ms. After that, incoming frames are
 * checksum-checked, optionally inflated, turned into Message2 objects by a factory table keyed by
 * state and opcode, and posted. Outgoing Packets wait in pending under writeLock until
 * fillWriteBuffer frames them, and closeConnection stops the timer and the inflater and reports
 * the loss.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SocketChannel;
import java.util.ArrayDeque;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class ServerConnection extends SecureChannel {
	public final GameSession session;
	public final ConnectionAttempt manager;
	public final ArrayDeque<Packet> pending = new ArrayDeque<>();
	public final Inflater inflater = new Inflater(true);

	public ScheduledFuture timeoutFuture;
	public ServerConnectionState state = ServerConnectionState.CONNECTING;

	static {
		ClassRegistry.register(ServerConnection.class);
	}

	public ServerConnection(SocketChannel channel, BufferPool pool, GameSession session, ConnectionAttempt manager) throws ClosedChannelException {
		// The parent gets a key decoded from the embedded Base64 string for algorithm "EC", and
		// the checksum cipher is then set to an AesStreamCipher.
		super(channel, pool, CommonUtils.decodeKey("EC", Base64Codec.decode("MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEh4Vqgnd+8Fqebu0H40v+FgwhE6RwgAYxJMihb8mJmcHDy8r/rPz3kLHH1oabyKIRUa5Y2cK0TsxZky+mp7DKWA==")));
		this.checksum = new AesStreamCipher((byte) 2);
		this.session = session;
		this.manager = manager;
		this.registerSelector();
	}

	@Override
	public final void onPacketWritten() {
		// outQueue is dropped here, which is why hasPendingData reads it only while CONNECTING;
		// the state change that follows keeps that true.
		this.outQueue = null;
		this.state = ServerConnectionState.CONNECTED;
		this.enqueue(new HandshakePacket());
		this.timeoutFuture = TaskScheduler.INSTANCE.scheduleRepeating(new DispatchTask10(28, this), 60000L);
	}

	@Override
	public final void onIdle() {
	}

	@Override
	public final boolean hasPendingData() {
		return this.state == ServerConnectionState.CONNECTING ? !this.outQueue.isEmpty() : !this.pending.isEmpty();
	}

	@Override
	public final boolean onReceive(ByteBuffer buffer) {
		if (this.state == ServerConnectionState.CONNECTING) {
			return super.onReceive(buffer);
		} else if (!this.verifyChecksum(buffer)) {
			this.closeConnection();
			return false;
		} else {
			PacketRegistry3 packets = PacketRegistry3.INSTANCE;
			ByteBuffer inflated = packets.readBuffer;
			// Masking gives 0 to 255, the index into the factory array for the current state.
			int opcode = buffer.get() & 0xff;
			byte compression = buffer.get();
			Message2 packet = null;
			decode:
			{
				// a compression flag of 1 means the payload is raw-deflated
				if (compression == 1) {
					ByteBuffer compressed = packets.writeBuffer;
					((Buffer) compressed).clear();
					compressed.put(buffer);
					// A fixed four-byte trailer is appended after the compressed bytes before they
					// are handed to the Inflater.
					compressed.putInt(-65536);
					// One nowrap Inflater serves every frame of this connection and is reset only
					// after a corrupt frame, so stream state carries from one frame to the next.
					Inflater inflater = this.inflater;
					inflater.setInput(compressed.array(), 0, compressed.position());
					// The inflated byte count becomes the limit of readBuffer; a
					// DataFormatException resets the inflater and leaves packet null, so the frame
					// is dropped.
					try {
						((Buffer) inflated).limit(inflater.inflate(inflated.array()));
						((Buffer) inflated).position(0);
						// From here on the payload is the shared PacketRegistry3.readBuffer, not the
						// socket buffer.
						buffer = inflated;
					} catch (DataFormatException e) {
						e.printStackTrace();
						inflater.reset();
						break decode;
					}
				}

				ServerConnectionState current = this.state;
				ObjectSupplier factory = ((ObjectSupplier[]) packets.handlers.get(current))[opcode];
				if (factory == null) {
					// An unknown opcode is only logged, as hex together with the state and a
					// buffer dump; nothing is posted.
					PacketRegistry3.LOG.warn("{}, {} \n{}", String.format("0x%02X", opcode), current.toString(), AddressUtil.dump(buffer));
				} else {
					packet = (Message2) factory.get();
					packet.opcode = opcode;
					packet.buffer = buffer;
					packet.connection = this;
				}
			}

			// A failure in prepare is only logged, and the packet is still posted to
			// ServiceRegistry2.soundPool.
			if (packet != null && packet.isValid()) {
				try {
					packet.prepare();
				} catch (Throwable e) {
					Message2.logger.warn(packet.toString(), e);
				}
				ServiceRegistry2.soundPool.post(packet);
			}

			return true;
		}
	}

	@Override
	public final boolean fillWriteBuffer(ByteBuffer buffer) {
		synchronized (this.writeLock) {
			if (this.state == ServerConnectionState.CONNECTING) {
				return super.fillWriteBuffer(buffer);
			}

			Packet encoder = this.pending.pollFirst();
			if (encoder == null) {
				// Returning false tells the caller there is nothing left to send.
				return false;
			} else {
				// Reserves the two-byte length slot, which is filled in once the body size is
				// known.
				buffer.putShort((short) 0);
				buffer.put((byte) encoder.opcode);
				encoder.read(buffer);
				((Buffer) buffer).flip();
				// Frame layout: 2-byte length, opcode, body. The length is the count from
				// remainingBytes plus 2, so a return of 11 makes a 13-byte frame.
				buffer.putShort((short) 0);
				short length = (short) (this.checksum.remainingBytes(buffer) + 2);
				buffer.putShort(0, length);
				((Buffer) buffer).position(0).limit(length);
				return true;
			}
		}
	}

	public final void enqueue(Packet encoder) {
		synchronized (this.writeLock) {
			// After close, new packets are dropped without error.
			if (!this.closed) {
				this.pending.addLast(encoder);
				this.notifyWriter();
			}
		}
	}

	@Override
	public final void closeConnection() {
		if (this.timeoutFuture != null) {
			this.timeoutFuture.cancel(false);
			this.timeoutFuture = null;
		}

		this.inflater.end();
		if (this.state == ServerConnectionState.CONNECTING) {
			// A link lost before CONNECTED is reported to the ConnectionAttempt instead.
			this.manager.onTransportClosed(this);
		} else {
			GameSession session = this.session;
			// A disconnect is announced only for the session's current account connection while
			// online and in game: the account is cleared, string 1517 is posted, and TaskRunner10
			// with code 3 runs after 10000 ms.
			if (!session.offline && session.getConnectionState() == ConnectionPhase.IN_GAME && this == session.account) {
				session.account = null;
					session.sendChannelMessage(MessageType.SYSTEM_ANNOUNCEMENTS, Strings2.get(1517));
				TaskScheduler.INSTANCE.scheduleDelayed(new TaskRunner10(session, 3), 10000L);
			}
		}
	}
}
