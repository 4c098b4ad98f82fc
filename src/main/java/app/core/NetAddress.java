package app.core;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

/**
 * A server address as the login and game servers send it in their address entries: one length
 * byte (4 for IPv4, 16 for IPv6, 0 for none), then that many address bytes. An entry without an
 * address reports isConnected() true, so NetworkConnector leaves it out.
 */
public final class NetAddress implements IpAddress {
    private static final long serialVersionUID = 1L;

    public final byte[] bytes;

    public NetAddress(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Reads one address at the buffer's position. */
    public static NetAddress read(ByteBuffer buffer) {
        int length = buffer.get() & 0xFF;
        if (length != 0 && length != 4 && length != 16) {
            throw new IllegalArgumentException("Address length " + length);
        }
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new NetAddress(bytes);
    }

    @Override
    public boolean isConnected() {
        return this.bytes.length == 0;
    }

    @Override
    public InetAddress getAddress() {
        try {
            return InetAddress.getByAddress(this.bytes);
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The port travels in the address entry, not here. */
    @Override
    public int getPort() {
        return 0;
    }

    @Override
    public Ipv6Address getSettings() {
        return this.bytes.length == 16 ? new Ipv6Address(this.bytes) : null;
    }

    @Override
    public Ipv4Address getSnapshot() {
        return this.bytes.length == 4 ? new Ipv4Address(this.bytes) : null;
    }
}
