/*
 * Splits a recorded packet stream into playable chunks and replays one or all of them through the
 * packet registry. The constructor checks the header, then walks every record and cuts a chunk
 * after each record whose opcode builds a ReplayStartPacket. Each chunk is a slice of the shared
 * data buffer with its own position. showChoices either starts the only chunk or builds a dialog
 * of chunk buttons. startReplay queues chunks in pending and decodes the first record at once. run
 * then reads each following delay and either decodes the next record straight away or schedules
 * it, closing when pending runs dry.
 */
package app.core;


import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Plays back a recorded packet stream.
 *
 * The stream is split into chunks, each ending with a replay-start packet,
 * and the user may pick a single chunk to play.
 *
 * File layout:
 *   [0..9]    magic
 *   [10..13]  u32  version      (must be 28)
 *   [14..21]  i64  skipped
 *   [22..25]  u32  data_len
 *   [26..]    records: u32 delay in ms, u16 total record length, then the packet
 */
public final class ReplayReader implements Runnable {

    /**
     * Cleared by any header, version, record-length or empty-chunk failure; showChoices refuses to
     * play while it is false.
     */
    public boolean valid = true;
    /**
     * Header version; stays 0 when the header bytes do not match, which showChoices uses to pick
     * its error text.
     */
    public int version;

    /**
     * Data section after the header, limited to data_len; used only for the scan and reset to
     * position 0 afterwards.
     */
    public ByteBuffer buffer;

    /**
     * Read-only list of ReplayChunk in file order, where the element at i has chunk.index i.
     */
    public final List entries;

    /**
     * Chunks still to play after current; filled by startReplay and polled by run when current is
     * used up.
     */
    public LinkedList pending;
    public ReplayChunk current;
    public boolean closed = false;
    /**
     * Read once at construction; when true, run decodes the next record immediately instead of
     * waiting for its delay.
     */
    public final boolean directRun = DateFormats.instantReplays;

    /**
     * Expected first bytes of the file, compared byte for byte in the constructor.
     */
    public static final byte[] HEADER = {80, 79, 75, 69, 77, 77, 79, 82, 80, 10};

    public ReplayReader(byte[] body) {
        // Little-endian, so the u32, i64 and u16 fields read as in the layout above; a body
        // shorter than the header throws, and the catch sets valid false with buffer still null.
        ByteBuffer headerBuf = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
        try {
            byte[] headerBytes = HEADER;
            byte[] pending2 = new byte[headerBytes.length];
            headerBuf.get(pending2);
            if (Arrays.equals(pending2, headerBytes)) {
                this.version = headerBuf.getInt();
                headerBuf.getLong(); // skipped
                int dataLen = headerBuf.getInt();

                // The slice starts right after the header, so record positions below are relative
                // to the data section, and limit(dataLen) stops the scan at data_len bytes.
                buffer = headerBuf.slice().order(ByteOrder.LITTLE_ENDIAN);
                buffer.limit(dataLen);
                // Only version 28 is accepted; chunks are still scanned for other versions, but
                // valid stays false.
                if (version > 28) {
                    valid = false;
                }
                if (version < 28) {
                    valid = false;
                }
            } else {
                valid = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            valid = false;
        }
        // Walk the records and cut a chunk at each replay-start packet.
        List<ReplayChunk> chunks = new ArrayList<>();
        int recordStart = 0;
        // A null buffer (bad header) skips the scan, which leaves no chunks and so valid false.
        while (buffer != null && buffer.hasRemaining()) {
            int recBegin = buffer.position();
            // Seven bytes is the smallest record: 4 for the delay, 2 for the length and 1 for the
            // opcode.
            if (buffer.remaining() < 7) {
                valid = false;
                break;
            }
            buffer.getInt(); // delay, not needed here
            // getShort is signed, so a stored length above 32767 comes back negative and fails the
            // check below.
            int recLen = buffer.getShort();
            // The length counts the whole record, including its 6 prefix bytes; for example
            // recBegin 100 and recLen 20 give recEnd 120.
            int recEnd = recBegin + recLen;
            if (recLen < 7 || recEnd > buffer.limit()) {
                valid = false;
                break;
            }
            byte opcode = buffer.get();
            PacketRegistry registry = PacketRegistry.INSTANCE;
            ConnectionPhase stateIdx = ConnectionPhase.IN_GAME;
            // opcode & 0xFF turns the signed byte into an index from 0 to 255 in the in-game
            // handler table; an empty slot means the record never closes a chunk.
            Supplier rawCtor = ((ObjectSupplier[]) registry.handlers.get(stateIdx))[opcode & 0xFF];
            if (rawCtor != null) {
                Message2 proto = (Message2) rawCtor.get();
                // An instance is built only to test its class, and subclasses of ReplayStartPacket
                // also end a chunk.
                if (ReplayStartPacket.class.isAssignableFrom(proto.getClass())) {
                    buffer.position(recordStart); // rewind to the end of the previous chunk
                    ByteBuffer chunkBuf = buffer.slice().order(ByteOrder.LITTLE_ENDIAN);
                    // The chunk runs from the end of the previous chunk through this start record
                    // inclusive; for example recordStart 0 and recEnd 120 give a 120-byte chunk,
                    // and records after the last start packet belong to no chunk.
                    chunkBuf.limit(recEnd - recordStart);
                    int idx = chunks.size();
                    ReplayChunk chunk = new ReplayChunk();
                    chunk.index = idx;
                    chunk.buffer = chunkBuf;
                    chunks.add(chunk);
                    recordStart = recEnd;
                }
            }
            // This also undoes the rewind done when a chunk was cut.
            buffer.position(recEnd); // advance to next record
        }
        if (buffer != null) {
            // Chunk slices keep their own positions, so resetting the shared buffer leaves them
            // unaffected.
            buffer.position(0);
        }
        entries = Collections.unmodifiableList(chunks);
        if (entries.isEmpty()) {
            valid = false;
        }
    }

    /** Shows an error if the file is invalid, plays a single chunk directly, or lets the user pick one. */
    public void showChoices() {
        if (!valid) {
            // A version of exactly 28 means the header passed and the failure came from the
            // records or an empty chunk list, so it gets a different message than a wrong header
            // or version.
            AppState.licenseState.notifyGame(
                    Strings2.get(version >= 28 && version <= 28 ? 5803 : 5030));
            return;
        }
        // A single chunk plays at once, without a dialog.
        if (entries.size() == 1) {
            startReplay((ReplayChunk) entries.get(0));
        } else {
            MainHud hud = MainHud.instance;
            List chunks = entries;
            // Shared by the play button and every chunk button; each chunk button's listener is
            // built with its own chunk.
            ActionConsumer onPick = new ActionConsumer(17, this);

            Globals.prepareUi();
            CenteredLabelDialog panel = new CenteredLabelDialog(true, true);
            panel.setName("confirm-widget");

            TableWidget2 tg = new TableWidget2();
            panel.label = tg;
            tg.setName("confirm-panel");

            FlexLayout layout = tg.model;

            layout.setSpacing(20f);

            Cell2 quoteItem = layout.createLookupItem(1998);
            quoteItem.setMargin(10f);
            layout.row();

            // Collects the buttons in screen order (play, then the chunks, then cancel) to build
            // the keyboard focus chain at the end.
            DataHolder input = new DataHolder(13);

            Object filterKey = Button3.armedKey;

            String playLabel = Strings2.get(49);
            Button3 playBtn = new Button3(playLabel);
            playBtn.addListener(new DispatchRunnable6(panel, 1, onPick));
            Cell2 layoutCell = layout.add(playBtn);
            layoutCell.pack();
            layoutCell.setMargin(5f);

            layout.row();
            input.append2(playBtn);

            Iterator iter = chunks.iterator();
            while (iter.hasNext()) {
                ReplayChunk chunk = (ReplayChunk) iter.next();
                // Labels are 1-based, so chunk.index 0 shows as 1.
                String chunkLabel = Strings2.format(1999, String.valueOf(chunk.index + 1));
                Button3 btn = new Button3(chunkLabel);
                btn.addListener(
                        new ActionCallback2(panel, onPick, chunk, 7));
                Cell2 cell = layout.add(btn);
                cell.pack();
                cell.setMargin(5f);
                layout.row();
                input.append2(btn);
            }

            String cancelLabel = Strings2.get(StringIds.CANCEL);
            Button3 cancel = new Button3(cancelLabel);
            cancel.addListener(new DispatchTask10(9, panel));
            Cell2 cell = layout.add(cancel);
            cell.pack();
            layout.row();
            input.append2(cancel);

            TaskGraph keyboardFocus = new TaskGraph(panel);
            // Keyboard focus starts on the play button.
            keyboardFocus.scheduleFor(playBtn);

            keyboardFocus.buildChain(input);
            panel.attachGraph(keyboardFocus);
            panel.addChild(panel.label);

            hud.addChild(panel);
        }
    }


    /**
     * Marks the reader closed so run and readNextRecord stop; the global loader slot is cleared
     * and the packet sent only if this reader still holds that slot.
     */
    public void close() {
        closed = true;
        current = null;
        if (AppState.assetLoader == this) {
            AppState.assetLoader = null;
            AppState.licenseState.connection.sendPacket(new ByteBufferHandler());
            AppState.dataManager.getClass();
        }
    }

    @Override
    public synchronized void run() {
        if (closed) {
            return;
        }
        // A chunk played through hands on to the next one startReplay queued, its records' delays
        // kept; with none left the replay ends (close).
        if (!current.buffer.hasRemaining() && (current = (ReplayChunk) pending.poll()) == null) {
            close();
            return;
        }
        // Each pass consumes one delay field, which leaves the buffer at the length field that
        // readNextRecord expects.
        if (current.buffer.hasRemaining()) {
            try {
                int deltaMs = current.buffer.getInt();
                if (directRun) {
                    readNextRecord();
                } else {
                    // deltaMs is the wait before that record is decoded; with directRun it is read
                    // but ignored.
                    TaskScheduler.INSTANCE.scheduleDelayed(new DispatchTask10(27, this), deltaMs);
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppState.licenseState.notifyGame(Strings2.get(5803));
                AppState.licenseState.onSessionEnd(true);
            }
        }
    }

    /**
     * A null target queues every chunk in file order, otherwise only the chosen one; taking
     * AppState.assetLoader is what lets close release it later.
     */
    public void startReplay(ReplayChunk target) {
        if (target == null) {
            this.pending = new LinkedList(entries);
        } else {
            this.pending = new LinkedList(Collections.singletonList(target));
        }
        this.closed = false;
        AppState.assetLoader = this;
        this.current = (ReplayChunk) this.pending.poll();
        if (this.current == null) {
            return;
        }
        // The first record's delay is discarded, so playback starts without waiting.
        this.current.buffer.getInt();
        readNextRecord();
    }

    /**
     * Requires the buffer to sit just after a record's delay field, as startReplay and run leave
     * it.
     */
    public void readNextRecord() {
        if (closed) {
            return;
        }
        try {
            short totalRecord = current.buffer.getShort();
            // The 6 bytes of delay and length are not part of the packet; for example totalRecord
            // 20 leaves a 14-byte body.
            byte[] packetBody = new byte[totalRecord - 6];
            current.buffer.get(packetBody);
            ByteBuffer bodyBuf = ByteBuffer.wrap(packetBody).order(ByteOrder.LITTLE_ENDIAN);

            PacketRegistry sdkRegistry = PacketRegistry.INSTANCE;
            GameSession lic = AppState.licenseState;
            Message2 replayHandler = sdkRegistry.decode(bodyBuf, lic.connection, true);
            if (replayHandler != null) {
                // Stamps the file version on the decoded message before its isValid check.
                replayHandler.replayVersion = version;
                if (replayHandler.isValid()) {
                    // Valid messages are posted to ServiceRegistry2.soundPool, and invalid or
                    // undecodable ones are dropped without an error.
                    ServiceRegistry2.soundPool.post(
                            new DispatchRunnable6(this, 15, replayHandler));
                }
            }
        } catch (Exception e) {
            // Any failure, such as a length below 6 or a short buffer, shows the replay error and
            // ends the session.
            e.printStackTrace();
            AppState.licenseState.notifyGame(Strings2.get(5803));
            AppState.licenseState.onSessionEnd(true);
        }
    }
}
