/*
 * Works through a list of socket addresses until one connection settles, with tryConnect polled
 * repeatedly. While no transport exists, a poll opens a blocking socket to the next address and
 * wraps it in a transport chosen by which of listener, secure or state is set. Once a transport
 * exists, later polls read its state to report completion, or disconnect a handshake older than 10
 * seconds. onTransportClosed clears the matching transport so the next poll opens a new socket,
 * and queues a reconnect task unless one is already flagged. addresses must be non-empty, because
 * attempts is divided by its length.
 */
package app.core;

import java.net.SocketAddress;
import java.nio.channels.SocketChannel;

public final class ConnectionAttempt {
    public GameSession state;
    public ConnectionContext listener;
    public SecureChannel transport;
    public SocketAddress[] addresses;
    public boolean secure;
    public int attempts;
    public long connectStartTime;
    public boolean reconnectScheduled;

    /**
     * Starts a connection to the next address, or polls the pending one.
     * Returns true when this attempt is over.
     */
    public boolean tryConnect() {
        // Attempts step through the addresses at attempts/2. The attempt ends once a third pass
        // would begin with no transport open; with 3 addresses, that is when attempts reaches 12.
        if (transport == null && attempts / 2 / addresses.length > 1) {
            return true;
        }
        SecureChannel connectable = transport;
        if (connectable == null) {
            if (attempts / 2 / addresses.length > 1) {
                transport = null;
                return false;
            }
            // Each address gets two consecutive slots: with 3 addresses, attempts 0-1 use address
            // 0, 2-3 use address 1, 4-5 use address 2, and 6-11 repeat the list as round 1.
            SocketAddress address = addresses[(attempts / 2) % addresses.length];
            int round = (attempts / 2) / addresses.length;
            SocketChannel sc = null;
            try {
                // Round 0 waits up to 10 seconds for the blocking connect and later rounds wait 30
                // seconds; the channel turns non-blocking only after the connect returns.
                boolean doublingTimeout = round > 0;
                sc = SocketChannel.open();
                sc.socket().connect(address, doublingTimeout ? 30_000 : 10_000);
                sc.configureBlocking(false);
                attempts++;
            } catch (Exception ex) {
                // A failed open or connect closes the channel, counts the slot and retries at once
                // by recursion, which ends when a connect succeeds or the rounds run out; this
                // call still returns false.
                if (sc != null) {
                    try {
                        sc.close();
                    } catch (Exception ignored) {
                    }
                }
                attempts++;
                tryConnect();
                return false;
            }

            // The transport type depends on which is set: a listener gives ClientSession,
            // secure gives ServerConnection, otherwise the session gives ClientConnection2.
            ConnectionContext listener = this.listener;
            try {
                if (listener != null) {
                    BufferPool pool = AppState.userInfo.obtainPool();
                    // connectStartTime is stamped just before the transport is built, so the
                    // 10-second checks during polling measure from this point.
                    connectStartTime = System.currentTimeMillis();
                    ClientSession connectable2 = new ClientSession(sc, pool, listener, this);
                    transport = connectable2;
                    listener.listener = connectable2;
                    AndroidPlatform dm = AppState.dataManager;
                    // Without a dataManager, only the keep-alive service is skipped; the transport
                    // stays set.
                    if (dm == null) return false;
                    dm.startKeepAliveService();
                    return false;
                }

                if (secure) {
                    BufferPool pool = AppState.userInfo.obtainPool();
                    connectStartTime = System.currentTimeMillis();
                    ServerConnection connectable3 = new ServerConnection(sc, pool, this.state, this);
                    transport = connectable3;
                    this.state.account = connectable3;
                    return false;
                }

                GameSession session = this.state;
                if (session == null) return false;

                BufferPool pool = AppState.userInfo.obtainPool();
                connectStartTime = System.currentTimeMillis();
                ClientConnection2 connectable4 = new ClientConnection2(sc, pool, session, this);
                transport = connectable4;
                session.connection = connectable4;
                AndroidPlatform dm = AppState.dataManager;
                if (dm == null) return false;
                dm.startKeepAliveService();
                return false;
            } catch (Exception ex) {
                attempts++;
                tryConnect();
                return false;
            }
        }

        // Each transport type numbers its states differently: ordinal 0 means still pending, and
        // the listed ordinals end the attempt.
        if (connectable instanceof ClientSession) {
            switch (((ClientSession) connectable).state.ordinal()) {
                case 0: {
                    if (System.currentTimeMillis() - connectStartTime > 10_000L) {
                        transport.disconnect();
                    }
                    return false;
                }
                case 1:
                case 2:
                case 3:
                    return true;
            }
        }

        if (transport instanceof ClientConnection2) {
            switch (((ClientConnection2) transport).state.ordinal()) {
                case 0: {
                    if (System.currentTimeMillis() - connectStartTime > 10_000L) {
                        transport.disconnect();
                    }
                    return false;
                }
                // Ordinal 3 is not listed, so a ClientConnection2 in that state keeps the attempt
                // open.
                case 1:
                case 2:
                case 4:
                    return true;
            }
        }

        if (transport instanceof ServerConnection) {
            switch (((ServerConnection) transport).state.ordinal()) {
                case 0:
                    if (System.currentTimeMillis() - connectStartTime > 10_000L) {
                        transport.disconnect();
                    }
                    return false;
                case 1:
                case 2:
                    return true;
            }
        }

        return false;
    }

    public void onTransportClosed(Channel connectable) {
        // Only the current transport is cleared, so a close reported by an older transport leaves
        // a newer one in place.
        if (transport == connectable) {
            transport = null;
        }
        if (!reconnectScheduled) {
            reconnectScheduled = true;
            TaskScheduler.INSTANCE.execute(new TaskRunner13(1));
        }
    }
}
