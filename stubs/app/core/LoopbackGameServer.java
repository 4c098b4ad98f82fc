package app.core;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the login and game servers: loopback peers that complete the client's login and
 * keep the frames they get.
 *
 * <p>Frames are u16 little-endian length (counting the two length bytes), u8 opcode, body. Each
 * connection opens with the client's opcode 0; this peer answers opcode 1 with a 16-byte nonce; the
 * client's opcode 2 (its key) ends the handshake. Then, on the login port (port()), with the
 * opcodes PacketRegistry.OPCODES and PacketHandler give: the login (1) is accepted for any name
 * (AuthStatePacket, 9: level 0); the no-op after the client's update check (0) gets the section
 * list (EntryTable2, 34: one section, kind 1, room for 100 players), or first, with askCode, the login code's prompt
 * (ProfileSettings, 3), whose code (4) is accepted as the login was; the section chosen (3) gets
 * its game server (SyncPacket, 1: level 0, a player id and auth token of its own, this peer's game
 * port). On the game port, in the game framing (opcode, an uncompressed flag byte 0, body): the
 * game handshake (1) gets its answer (HandshakeState, 1), accepted only with the player id and
 * token the login gave; its confirmation (2) gets the character list: the account's characters,
 * at first one named as the login (StateSynchronizer, 3: mode 0, one each), or with queue set the
 * login queue (SizePacket, 4) and the list once the test lets the login through (admit()); a
 * character made (3) joins them and is sent so; the
 * character chosen (4) gets its party window (19, the party's creatures), its level
 * (LevelEnterState, 2), its entity there (StatusPacket3, 5, at tile 5, 7) and its dex state
 * (StateLoader, 90); an episode asked
 * for (118) gets its three messages (109 to 111, sendEpisode); the episodes window asked for (70)
 * its data (71, sendEpisodes), and a sign-up (72) the layer's reset (73); a character deleted (100) or
 * renamed (43) is so in the list and answered (ActionPacket3, 75; NameChangeResult, 47); with gmActions
 * set, a request of no opcode of its own and no body (0: the GM's player actions frame shown) gets
 * the actions (GmCommandResponse, 105); the points shop's stacks table's page (124) a page of
 * the stacks it holds (ShopPagePacket, 127, sendStacks). Frames
 * got after the handshake are kept in loginReceived and received (the game's), as opcode then body.
 */
public final class LoopbackGameServer implements Closeable {
    public final ServerSocket serverSocket;
    public final ServerSocket gameSocket;
    // Copied on each add, so a test may read them while the server's threads add to them.
    public final List<byte[]> loginReceived = new CopyOnWriteArrayList<>();
    public final List<byte[]> received = new CopyOnWriteArrayList<>();
    /** The player id and auth token the login gave, which the game handshake must bring. */
    public final int playerId = 1;
    public final byte[] authToken = new byte[8];
    /**
     * The account's characters' names, the first the login's; each one's key is its place plus 1,
     * and a deleted one leaves its place empty (null), so the keys stay.
     */
    public final List<String> characters = Collections.synchronizedList(new ArrayList<>());
    /** Whether the login asks for a login code before the sections. */
    public volatile boolean askCode;
    /** The section's players, against its room for 100; none at first. */
    public volatile int population;
    /** The login queue's place and length, sent in the character list's place until admit(); none when null. */
    public volatile short[] queue;
    /** The chosen character's party: its creatures' species (creature i's key is creatureKey + i, its slot i), sent in its party window. */
    public volatile short[] party = new short[0];
    /** The party creatures' first moves (up to four, the same for each; none at first), sent in its party window. */
    public volatile short[] moves = new short[0];
    /** The character whose record carries a rename due (code 0, its own name asked for); none when null. */
    public volatile String renameDue;
    /** The key of the party's first creature. */
    public volatile long creatureKey = 100;
    /** The player's points (the points shop's), sent in the game handshake's answer. */
    public volatile int points;
    /** The characters' flags (the staff level the client's GM tools need: 1 and up); 0, a player. */
    public volatile byte characterFlags;
    /** The episode kinds enabled (EpisodeType codes) and the looping episodes' keys the episodes window lists (70). */
    public volatile byte[] episodeKinds = new byte[0];
    public volatile long[] episodes = new long[0];
    /** The GM's player actions (105), each its command then its form's field labels; none sent while null. */
    public volatile String[][] gmActions;
    /**
     * The points shop's stacks table (its last tab): the rows it pages through, each a stack's key
     * (the first int of its UnitListMessage entry) and a count; none at first.
     */
    public volatile int[][] stacks = new int[0][];
    /** The game connection, once the client has made it. */
    public volatile Socket client;

    /** Listens on this machine's loopback address; port 0 picks a free port for the login. */
    public LoopbackGameServer(int port) throws IOException {
        this.serverSocket = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
        this.gameSocket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new SecureRandom().nextBytes(this.authToken);
    }

    /** The login server's port. */
    public int port() {
        return this.serverSocket.getLocalPort();
    }

    public void start() {
        this.listen(this.serverSocket, true);
        this.listen(this.gameSocket, false);
    }

    private void listen(ServerSocket listener, boolean login) {
        Thread thread = new Thread(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket socket = listener.accept();
                    if (!login) {
                        this.client = socket;
                    }
                    Thread peer = new Thread(() -> this.serve(socket, login), "loopback-peer");
                    peer.setDaemon(true);
                    peer.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, login ? "loopback-login-server" : "loopback-game-server");
        thread.setDaemon(true);
        thread.start();
    }

    private void serve(Socket socket, boolean login) {
        try (Socket closing = socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            boolean handshakeDone = false;
            while (true) {
                int low = in.read();
                if (low < 0) {
                    return;
                }
                int length = low | in.readUnsignedByte() << 8;
                byte[] frame = new byte[length - 2];
                in.readFully(frame);
                int opcode = frame[0] & 0xFF;
                if (!handshakeDone && opcode == 0) {
                    byte[] nonce = new byte[16];
                    new SecureRandom().nextBytes(nonce);
                    send(socket, 1, nonce);
                } else if (!handshakeDone && opcode == 2) {
                    handshakeDone = true;
                } else if (login) {
                    this.loginReceived.add(frame);
                    this.onLogin(socket, opcode, body(frame));
                } else {
                    this.received.add(frame);
                    this.onGame(opcode, body(frame));
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private void onLogin(Socket socket, int opcode, ByteBuffer body) throws IOException {
        ByteBuffer answer = buffer();
        if (opcode == 1 || opcode == 4) {
            if (opcode == 1) {
                // The account's character, named as it; a second login in the run finds it listed.
                String name = readString(body);
                if (!this.characters.contains(name)) {
                    this.characters.add(name);
                }
            }
            // Level 0 (accepted), no update payload.
            answer.put((byte) 0).putShort((short) 0);
            send(socket, 9, answer);
        } else if (opcode == 0 && this.askCode) {
            this.askCode = false;
            // The code's kind 0 (a code to type; the code window's other kinds show no field for
            // it) and where it went.
            answer.put((byte) 0);
            putString(answer, "loopback");
            send(socket, 3, answer);
        } else if (opcode == 0) {
            // One section (kind 1, preferred), its address left to the answer to its choice.
            answer.put((byte) 1).put((byte) 1);
            answer.put((byte) 1);
            putString(answer, "loopback");
            answer.putInt(this.population).putInt(100).put((byte) 1);
            send(socket, 34, answer);
        } else if (opcode == 3) {
            byte[] address = this.gameSocket.getInetAddress().getAddress();
            answer.put((byte) 0).putInt(this.playerId);
            answer.putShort((short) this.authToken.length).put(this.authToken);
            answer.put(body.get()).putShort((short) address.length).put(address);
            putString(answer, this.gameSocket.getInetAddress().getHostAddress());
            answer.putInt(this.gameSocket.getLocalPort()).putShort((short) 0);
            send(socket, 1, answer);
        }
    }

    private void onGame(int opcode, ByteBuffer body) throws IOException {
        ByteBuffer answer = buffer();
        if (opcode == 1) {
            // Status 1 only for a fresh login with the player id and token the login gave.
            byte[] token = new byte[0];
            boolean known = body.get() == 0 && body.getInt() == this.playerId;
            if (known) {
                token = new byte[body.get() & 0xFF];
                body.get(token);
            }
            if (!known || !Arrays.equals(token, this.authToken)) {
                answer.put((byte) 0);
            } else {
                answer.put((byte) 1);
                putString(answer, "");
                answer.put((byte) 0).putInt(0).putInt(this.points).putInt(0);
                answer.putInt((int) (System.currentTimeMillis() / 1000L)).putInt(0);
            }
            this.sendGame(1, answer);
        } else if (opcode == 2) {
            short[] queue = this.queue;
            if (queue != null) {
                answer.putShort(queue[0]).putShort(queue[1]);
                this.sendGame(4, answer);
            } else {
                this.admit();
            }
        } else if (opcode == 3) {
            this.characters.add(readString(body));
            this.sendCharacter(this.characters.size() - 1);
        } else if (opcode == 4) {
            int chosen = (int) body.getLong() - 1;
            if (chosen >= 0 && chosen < this.characters.size() && this.characters.get(chosen) != null) {
                // The party window (Flags.ACTIVE, id 1): opened (flag 1), with the party's creatures.
                ByteBuffer window = buffer();
                window.put((byte) 1).put((byte) 1).putShort((short) this.party.length);
                for (int i = 0; i < this.party.length; i++) {
                    putCreature(window, this.creatureKey + i, this.party[i], chosen + 1, i, this.moves);
                }
                this.sendGame(19, window);
                answer.put((byte) 1);
                this.putDescriptor(answer, chosen);
                this.sendGame(2, answer);
                // The player's own entity on the level (StatusPacket3, 5): no avatar parts, at
                // tile 5, 7.
                ByteBuffer entity = buffer();
                entity.putLong(chosen + 1).put((byte) 0).put((byte) 0).putShort((short) 0);
                putString(entity, this.characters.get(chosen));
                entity.put((byte) 0).put((byte) 0).put((byte) 0).putShort((short) 5).putShort((short) 7);
                entity.put((byte) 0).put((byte) 8).put((byte) 0).put((byte) 0).put((byte) 0);
                this.sendGame(5, entity);
                this.sendDexState();
            }
        } else if (opcode == 118) {
            this.sendEpisode(body.getLong());
        } else if (opcode == 100 || opcode == 43) {
            // A character deleted (ObjectPayload: its key) leaves its place empty, answered by
            // ActionPacket3 (75: ALPHA, code 0, the key); one renamed (NameRequestPacket: its key,
            // the new name) takes the name, answered by NameChangeResult (47: 1, the key, the name).
            long key = body.getLong();
            String name = opcode == 43 ? readString(body) : null;
            if (key >= 1 && key <= this.characters.size() && this.characters.get((int) key - 1) != null) {
                this.characters.set((int) key - 1, name);
                if (name == null) {
                    this.sendGame(75, answer.put((byte) 0).putLong(key));
                } else {
                    answer.put((byte) 1).putLong(key);
                    putString(answer, name);
                    this.sendGame(47, answer);
                }
            }
        } else if (opcode == 124) {
            this.sendStacks(body.getInt());
        } else if (opcode == 70) {
            this.sendEpisodes(body.get() == 1);
        } else if (opcode == 72) {
            // A sign-up is taken at once: the layer's reset (ResetSearchAction, 73).
            this.sendGame(73, new byte[0]);
        } else if (opcode == 0 && !body.hasRemaining() && this.gmActions != null) {
            // The GM's player actions frame shown (RefreshTask: no opcode of its own, no body)
            // gets the actions (GmCommandResponse, 105, kind 6): each its label, then its form's
            // fields, each a label and kind 0 (a plain field).
            answer.put((byte) 6).putShort((short) this.gmActions.length);
            for (String[] action : this.gmActions) {
                putString(answer, action[0]);
                answer.putShort((short) (action.length - 1));
                for (int i = 1; i < action.length; i++) {
                    putString(answer, action[i]);
                    answer.put((byte) 0);
                }
            }
            this.sendGame(105, answer);
        }
    }

    /**
     * The episode asked for by its key (the stats window's 118), in the three messages that answer
     * it: the episode (SaveDataLoader, 109: two entrants, of the open tier, code 1, with no name,
     * slots or stats), its entrants (EntryLoader, 110: none yet) and its matches (TileDataLoader,
     * 111: none played). The client reads the matches against the episode its game thread took
     * from 109, so they go a moment after the other two.
     */
    private void sendEpisode(long key) throws IOException {
        ByteBuffer episode = buffer();
        episode.putLong(key).put((byte) 0).put((byte) 0);
        putString(episode, "");
        episode.putShort((short) 2).putShort((short) 1).put((byte) 0).putLong(0L).put((byte) 0).putInt(0);
        episode.put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0).putShort((short) 0).putShort((short) 0);
        this.sendGame(109, episode);
        this.sendGame(110, new byte[] {0, 0});
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            return;
        }
        this.sendGame(111, new byte[] {0, 0});
    }

    /**
     * The character's dex state, as the server sends it after entering (StateLoader, 90): one
     * block, empty (nothing seen or caught yet).
     */
    private void sendDexState() throws IOException {
        this.sendGame(90, new byte[] {1, 0, 0, 0});
    }

    /**
     * The episodes window's data (TrackDataPacket, 71), asked for by 70: with looping (its flag 1),
     * the episodes of the keys in episodes (each as 109 gives one, no name), else the kinds in
     * episodeKinds enabled since 0, with no exchanges; no drop groups.
     */
    private void sendEpisodes(boolean looping) throws IOException {
        ByteBuffer answer = buffer();
        answer.put((byte) 1).put((byte) (looping ? 1 : 0));
        if (looping) {
            answer.put((byte) this.episodes.length);
            for (long key : this.episodes) {
                answer.putLong(key).put((byte) 0).put((byte) 0);
                putString(answer, "");
                answer.putShort((short) 2).putShort((short) 1).put((byte) 0).putLong(0L).put((byte) 0).putInt(0);
                answer.put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0);
            }
        } else {
            answer.put((byte) this.episodeKinds.length);
            for (byte kind : this.episodeKinds) {
                answer.put(kind).put((byte) 1).putLong(0L).putLong(0L);
            }
            answer.put((byte) 0);
        }
        this.sendGame(71, answer.put((byte) 0));
    }

    /**
     * The stacks table's page asked for (ShopPageRequest, 124: its number) as ShopPagePacket (127)
     * reads it: the page's number, then its rows, ten a page (the client's pager's page size, a
     * shorter page its last), each two unread fields, no creature (key 0), the stack's key, its
     * count, an unread byte, kind NONE (0), time 0 and an unread int.
     */
    private void sendStacks(int page) throws IOException {
        int[][] stacks = this.stacks;
        int from = Math.min(page * 10, stacks.length), to = Math.min(from + 10, stacks.length);
        ByteBuffer answer = buffer();
        answer.putInt(page).putShort((short) (to - from));
        for (int i = from; i < to; i++) {
            answer.putLong(0L).putInt(0).putLong(0L).putInt(stacks[i][0]).putInt(stacks[i][1]);
            answer.put((byte) 0).put((byte) 0).putInt(0).putInt(0);
        }
        this.sendGame(127, answer);
    }

    /** Sends the character list: the account's characters, one message each. */
    public void admit() throws IOException {
        for (int i = 0; i < this.characters.size(); i++) {
            if (this.characters.get(i) != null) {
                this.sendCharacter(i);
            }
        }
    }

    /**
     * A character in the list (mode 0): its appearance, its descriptor with no modifiers, parts,
     * rename (but renameDue's) or creatures.
     */
    private void sendCharacter(int index) throws IOException {
        ByteBuffer answer = buffer();
        answer.put((byte) 0);
        this.putDescriptor(answer, index);
        // The client reads the rename's count (RecordReader2.readBattleUnit) at the fifth byte here,
        // the creatures' count after it; one byte is left over.
        answer.put((byte) 0).putShort((short) 0).put((byte) 0);
        if (this.characters.get(index).equals(this.renameDue)) {
            answer.put((byte) 1).put((byte) 0);
            putString(answer, this.renameDue);
            answer.putInt(0);
        } else {
            answer.put((byte) 0);
        }
        answer.put((byte) 0).put((byte) 0);
        this.sendGame(3, answer);
    }

    /** The character, in the form RecordReader2.readDescriptor(true) reads. */
    private void putDescriptor(ByteBuffer b, int index) {
        b.putLong(index + 1);
        putString(b, this.characters.get(index));
        putString(b, "");
        b.putInt(0).put((byte) 0).putInt(0);
        b.putInt(0).putInt(0).put((byte) 0).putInt(0).putInt(0).putShort((short) 0).putInt(0);
        b.put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0).putInt(0);
        b.put(new byte[8]);
        b.putShort((short) 0).put((byte) 0).putInt(0);
        b.put(new byte[6]);
        b.put(this.characterFlags).put((byte) 0).put((byte) 0).putShort((short) 0);
        b.putShort((short) 0).putShort((short) 0).put((byte) 0).put((byte) 0);
        b.putShort((short) 0).putShort((short) 0);
        // ModeKind.NORMAL's code, then no moves.
        b.put((byte) 0).putShort((short) 0).putShort((short) 0);
        b.put((byte) 0);
    }

    /**
     * A creature in the form Message2.readCreature(true) reads: no original trainer, tier 0, the
     * owner's, in the party window at the slot given (the field read as levelCap, the slot that
     * SlotRegistry places it by), no names or stats of its own, the moves given, no evolution, state NONE
     * (0), no allowed states.
     */
    static void putCreature(ByteBuffer b, long key, short species, long owner, int slot, short[] moves) {
        b.putLong(key).putShort((short) 0).put((byte) 0).putLong(owner).putLong(0L);
        b.put((byte) 1).putShort((short) slot).putShort(species).putInt(0).putLong(owner);
        putString(b, "");
        putString(b, "");
        // Pokerus, egg cycles, shiny, HP left, speed, experience, IV bits, friendship.
        b.put((byte) 0).put((byte) 0).put((byte) 0).putShort((short) 10).putShort((short) 0).putInt(0).put((byte) 0).putShort((short) 0);
        // Four moves, their PP, four IVs, six EVs, five stats and one more byte.
        for (int i = 0; i < 4; i++) {
            b.putShort(i < moves.length ? moves[i] : 0);
        }
        b.put(new byte[4 + 8 + 6 + 5 + 1]);
        // Ball, happiness, ball type, last move, gender, form, stat bits, tier, unlocks, status, creation, mode.
        b.put((byte) 0).put((byte) 0).put((byte) 0).putInt(0).put((byte) 0).put((byte) 0).putInt(0).put((byte) 0);
        b.putLong(0L).putShort((short) 0).putInt(0).putShort((short) 0);
        b.put((byte) -1).put((byte) 0).put((byte) 0);
    }

    private static ByteBuffer buffer() {
        return ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static ByteBuffer body(byte[] frame) {
        return ByteBuffer.wrap(frame, 1, frame.length - 1).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** The client's strings: UTF-16 little-endian characters ending at a 0. */
    private static String readString(ByteBuffer buffer) {
        StringBuilder text = new StringBuilder();
        for (char c = buffer.getChar(); c != 0; c = buffer.getChar()) {
            text.append(c);
        }
        return text.toString();
    }

    private static void putString(ByteBuffer buffer, String text) {
        for (char c : text.toCharArray()) {
            buffer.putChar(c);
        }
        buffer.putChar((char) 0);
    }

    private static void send(Socket socket, int opcode, ByteBuffer body) throws IOException {
        send(socket, opcode, Arrays.copyOf(body.array(), body.position()));
    }

    private static void send(Socket socket, int opcode, byte[] body) throws IOException {
        int length = body.length + 3;
        byte[] frame = new byte[length];
        frame[0] = (byte) length;
        frame[1] = (byte) (length >>> 8);
        frame[2] = (byte) opcode;
        System.arraycopy(body, 0, frame, 3, body.length);
        synchronized (socket) {
            OutputStream out = socket.getOutputStream();
            out.write(frame);
            out.flush();
        }
    }

    /** Sends one frame on the game connection: the opcode, then the body. */
    public void send(int opcode, byte[] body) throws IOException {
        send(this.client, opcode, body);
    }

    /** Sends a game message, uncompressed. */
    public void sendGame(int opcode, byte[] body) throws IOException {
        byte[] withFlag = new byte[body.length + 1];
        System.arraycopy(body, 0, withFlag, 1, body.length);
        this.send(opcode, withFlag);
    }

    private void sendGame(int opcode, ByteBuffer body) throws IOException {
        this.sendGame(opcode, Arrays.copyOf(body.array(), body.position()));
    }

    @Override
    public void close() throws IOException {
        this.serverSocket.close();
        this.gameSocket.close();
        Socket socket = this.client;
        if (socket != null) {
            socket.close();
        }
    }
}
