package app.core;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the game server: a loopback peer that completes the client's handshake and keeps the frames it gets.
 *
 * <p>Frames are u16 little-endian length (counting the two length bytes), u8 opcode, body. The
 * client opens with opcode 0; this peer answers opcode 1 with a 16-byte nonce; the client's
 * opcode 2 (its key) ends the handshake. Later frames are kept in received as opcode then body,
 * and sendGame answers in the game framing (opcode, an uncompressed flag byte 0, body).
 */
public final class LoopbackGameServer implements Runnable, Closeable {
    public final ServerSocket serverSocket;
    public final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean handshakeDone;
    public volatile Socket client;
    public Thread thread;

    /** Listens on this machine's loopback address; port 0 picks a free port. */
    public LoopbackGameServer(int port) throws IOException {
        this.serverSocket = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
    }

    public int port() {
        return this.serverSocket.getLocalPort();
    }

    public void start() {
        this.thread = new Thread(this, "loopback-game-server");
        this.thread.setDaemon(true);
        this.thread.start();
    }

    @Override
    public void run() {
        try (Socket socket = this.serverSocket.accept()) {
            this.client = socket;
            DataInputStream in = new DataInputStream(socket.getInputStream());
            while (true) {
                int low = in.read();
                if (low < 0) {
                    return;
                }
                int length = low | in.readUnsignedByte() << 8;
                byte[] frame = new byte[length - 2];
                in.readFully(frame);
                this.onFrame(frame);
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /** frame holds the opcode, then the body. */
    public void onFrame(byte[] frame) throws IOException {
        int opcode = frame[0] & 0xFF;
        if (!this.handshakeDone && opcode == 0) {
            byte[] nonce = new byte[16];
            new SecureRandom().nextBytes(nonce);
            this.send(1, nonce);
        } else if (!this.handshakeDone && opcode == 2) {
            this.handshakeDone = true;
        } else {
            this.received.add(frame);
        }
    }

    /** Sends one frame: the opcode, then the body. */
    public synchronized void send(int opcode, byte[] body) throws IOException {
        int length = body.length + 3;
        byte[] frame = new byte[length];
        frame[0] = (byte) length;
        frame[1] = (byte) (length >>> 8);
        frame[2] = (byte) opcode;
        System.arraycopy(body, 0, frame, 3, body.length);
        OutputStream out = this.client.getOutputStream();
        out.write(frame);
        out.flush();
    }

    /** Sends a game message, uncompressed. */
    public void sendGame(int opcode, byte[] body) throws IOException {
        byte[] withFlag = new byte[body.length + 1];
        System.arraycopy(body, 0, withFlag, 1, body.length);
        this.send(opcode, withFlag);
    }

    @Override
    public void close() throws IOException {
        this.serverSocket.close();
        Socket socket = this.client;
        if (socket != null) {
            socket.close();
        }
    }
}
