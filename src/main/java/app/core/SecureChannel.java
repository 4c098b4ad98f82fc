/*
 * Frames outgoing messages and routes incoming ones for a socket channel that also tracks a
 * handshake flag. Encoders queued by enqueue are taken one per fillWriteBuffer call and written as
 * a length-prefixed packet, with writeLock guarding outQueue in both methods. onReceive reads an
 * opcode and, depending on isServer and handshakeDone, builds a task bound to this channel.
 * registerSelector registers for reads and, in the server role, queues an initial
 * RandomBytesWriter.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.security.PublicKey;
import java.util.ArrayDeque;

public abstract class SecureChannel extends Channel {
   public static final Logger2 LOG = LoggerFactory.getLogger(SecureChannel.class);
   public AesStreamCipher checksum;
   public PublicKey publicKey = null;
   public boolean autoFlush = false;
   public final boolean isServer;
   public boolean handshakeDone = false;
   public ArrayDeque outQueue = new ArrayDeque<>();

   public SecureChannel(SocketChannel socketChannel, BufferPool pool, PublicKey rsaPublicKey) {
      super(socketChannel, pool);
      isServer = true;
      this.publicKey = rsaPublicKey;
   }

   /**
    * The constructor does not set checksum, so it must be assigned before this is called.
    */
   public final boolean verifyChecksum(ByteBuffer buf) {
      if (!this.checksum.isFlushable(buf)) {
         LOG.warn("Wrong checksum: {}", this);
         return false;
      } else {
         return true;
      }
   }

   @Override
   public void onConnected() {
      this.notifyWriter();
   }

   @Override
   public boolean onReceive(ByteBuffer buf) {
      byte opcode = buf.get();
      MessageTask task = null;
      switch(opcode) {
         case 0:
            if (!this.isServer && !this.handshakeDone) {
               task = new HandshakeTask();
            }

            this.handshakeDone = true;
            break;
         case 1:
            if (this.isServer) {
               HelloTask helloTask = new HelloTask();
               helloTask.pending = null;
               helloTask.state = 4;
               task = helloTask;
            }
            break;
         case 2:
            if (!this.isServer && this.handshakeDone) {
               task = new ReplyTask();
            }
      }

      if (task == null) {
         return false;
      } else {
         task.opcode = opcode;
         task.buffer = buf;
         task.channel = this;
         if (task.shouldRun()) task.run();
         return true;
      }
   }

   public abstract void onPacketWritten();

   public final void registerSelector() throws ClosedChannelException {
      BufferPool pool = this.bufferPool;
      SelectableChannel channel = this.socketChannel;
      Object context = this;
      synchronized(pool.selectorLock) {
         // register blocks while a select is in progress on the selector, so the selector is woken
         // first while selectorLock is held.
         pool.selector.wakeup();
         this.selectionKey = channel.register(pool.selector, SelectionKey.OP_READ, context);
      }

      if (this.isServer) {
         this.enqueue(new RandomBytesWriter(0));
      }

   }

   @Override
   public boolean fillWriteBuffer(ByteBuffer buf) {
      boolean hasData = false;
      synchronized(this.writeLock) {
         ByteBufferEncoder pkt = (ByteBufferEncoder)this.outQueue.pollFirst();
         if (pkt != null) {
            hasData = true;
            // two-byte length prefix, filled in once the packet is encoded
            buf.putShort((short)0);
            buf.put((byte)pkt.opcode);
            pkt.encode(buf);
            ((Buffer) buf).flip();
            // flip left position at 0, so this writes the limit over the placeholder: the full
            // packet length including the two-byte prefix, e.g. 2 + 1 + 5 = 8 for a 5-byte body.
            buf.putShort((short)buf.limit());
            ((Buffer) buf).position(0);
            // Position is reset to 0 first, so the buffer is read from the start; with autoFlush,
            // onPacketWritten runs while writeLock is still held.
            if (this.autoFlush) {
               this.onPacketWritten();
            }
         }
      }

      return hasData;
   }

   public final void enqueue(ByteBufferEncoder cpktFromServer) {
      synchronized(this.writeLock) {
         // Once the channel is closed, enqueued encoders are dropped without any error.
         if (!this.closed) {
            this.outQueue.addLast(cpktFromServer);
            this.notifyWriter();
         }
      }
   }
}
