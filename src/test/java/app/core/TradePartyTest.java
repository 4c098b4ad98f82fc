package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Trading and the party: the server's trade message (opcode 9) opens the trade window, whose lock
 * gold, lock and confirm send the trade packets (IntPayload2, ByteWriter 1 and 2) and whose end
 * closes it; a monster dropped on another slot of the HUD's party frame, from the party or from
 * the storage window, sends the swap (SpritePairPacket).
 */
@RunWith(ClientTestRunner.class)
public class TradePartyTest {
    private EngineConfig session;
    private ClientConnection2 connection;
    private MainHud hud;
    private ScreenInfo screen;
    private ArrayBase queue;

    /** Starts as HudTest does: the game loop, the session in game, the party window, the HUD. */
    private void start() throws Exception {
        screen = GuiFrameTest.start(1280, 720);
        App app = AppState.gameLoop.app;
        queue = ServiceRegistry2.soundPool.runnableQueue;
        session = new EngineConfig(null, 0, new byte[0]);
        session.session = app;
        AppState.licenseState = session;
        // The player (the trade window reads its name and its gold, currentHp).
        session.character = new UnitData(TimeSpan.of(1), "A", "A", 1, (byte) 0, 0, 0L, 0, 0, 500, (short) 0, 0,
                (byte) 0, (byte) 0, (byte) 0, (short) 0, (byte) 0, 0, (byte) 0, (byte) 0, (byte) 0);
        SocketChannel socket = SocketChannel.open();
        socket.configureBlocking(false);
        connection = new ClientConnection2(socket, new SelectorPoller("test", null), session, null);
        connection.state = ConnectionState3.IN_GAME;
        connection.lastActivity = System.currentTimeMillis();
        session.connection = connection;
        for (Season season : new Season[] {Season.XMAS, Season.CNY, Season.HALLOWEEN}) {
            HandlerRegistry.INSTANCE.handlersByKey.put(season, new TimeWindow(season, 0, 0));
        }
        ByteBuffer frame = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 19).put((byte) 0).put(Flags.ACTIVE.id).put((byte) 1).putShort((short) 0).flip();
        receive(frame);
        app.hud = new MainHud(app);
        app.addWidget(app.hud);
        app.hud.show();
        app.setActive(false);
        hud = app.hud;
        connection.outgoing.clear();
    }

    /** A server frame through the packet table, then the game thread's queue until it is empty. */
    private void receive(ByteBuffer frame) {
        queue.clear();
        assertTrue(connection.onReceive(frame));
        runQueue();
    }

    private void runQueue() {
        while (queue.size > 0) {
            Runnable next = (Runnable) queue.get(0);
            queue.removeIndex(0);
            next.run();
        }
    }

    /** The last packet the client queued for the server. */
    private RegisteredMessage lastSent() {
        return (RegisteredMessage) connection.outgoing.peekLast();
    }

    @Test
    public void aTradeOpensTheWindowAndItsLockAndConfirmGoOut() throws Exception {
        start();
        // Opcode 9 (StateReader): flags 3 (active, visible), this side 0, the other player "B".
        ByteBuffer frame = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 9).put((byte) 0).put((byte) 3).put((byte) 0).putChar('B').putChar('\0').flip();
        receive(frame);
        MultiSelection trade = hud.tradeScreen;
        assertNotNull(trade);
        assertSame(hud, trade.parent);
        assertSame(session.dungeonInstance, trade.tradeState);
        assertEquals("B", trade.tradeState.label);

        // The other side's gold (opcode 84, ByteIntUpdater: side 1, 250) shows once frames run.
        frame = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 84).put((byte) 0).put((byte) 1).putInt(250).flip();
        receive(frame);
        for (int i = 0; i < 3; i++) {
            screen.onDrawFrame(null);
        }
        assertEquals("$250", trade.goldLabel.text);

        // The gold offered goes out as IntPayload2 (opcode 82) while this side is not locked.
        trade.goldSpinner.setValue(100);
        IntPayload2 gold = (IntPayload2) lastSent();
        assertEquals(82, gold.opcode);
        assertEquals(100, gold.value);
        assertEquals(100, trade.tradeState.counts[0]);

        // The lock button sends ByteWriter 1 (opcode 80) and locks this side.
        trade.titleLabel.click();
        ByteWriter lock = (ByteWriter) lastSent();
        assertEquals(80, lock.opcode);
        assertEquals(1, lock.value);
        assertTrue(trade.tradeState.sideFlagsA[0]);

        // The confirm button shows the summary; its confirm sends ByteWriter 2.
        trade.confirmButton.click();
        ConfirmDialog8 dialog = null;
        for (Object child : trade.dialog.children) {
            if (child instanceof ConfirmDialog8) {
                dialog = (ConfirmDialog8) child;
            }
        }
        assertNotNull(dialog);
        dialog.confirmButton.click();
        ByteWriter confirm = (ByteWriter) lastSent();
        assertEquals(2, confirm.value);

        // The trade's end (SlotEventMessage kind 1, delta 0; the code gives it no opcode) closes
        // the window on the game thread.
        SlotEventMessage end = new SlotEventMessage();
        end.buffer = ByteBuffer.wrap(new byte[] {(byte) (1 << 2 | 1)});
        end.connection = connection;
        end.readFields();
        queue.clear();
        end.apply();
        runQueue();
        assertNull(session.dungeonInstance);
        assertNull(hud.tradeScreen);
        assertNull(trade.parent);

        // A new trade's close button cancels it (ByteWriter 0) and closes the window.
        frame = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 9).put((byte) 0).put((byte) 3).put((byte) 0).putChar('B').putChar('\0').flip();
        receive(frame);
        trade = hud.tradeScreen;
        assertNotNull(trade);
        ((Button3) trade.closeButton).click();
        runQueue();
        assertEquals(0, ((ByteWriter) lastSent()).value);
        assertNull(hud.tradeScreen);
    }

    @Test
    public void aMonsterDroppedOnAnotherPartySlotSendsTheSwap() throws Exception {
        start();
        Unit2[] slots = hud.minimap.slots;
        // Slot 0 dropped on slot 2 of the party frame.
        slots[2].tryDropOn(slots[0]);
        SpritePairPacket swap = (SpritePairPacket) lastSent();
        assertEquals(9, swap.opcode);
        assertSame(slots[0], swap.firstSprites[0]);
        assertSame(slots[2], swap.secondSprites[0]);
        ByteBuffer body = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        swap.write(connection, body);
        body.flip();
        assertEquals(1, body.get());
        assertEquals(Flags.ACTIVE.id, body.get());
        assertEquals(0, body.getShort());
        assertEquals(Flags.ACTIVE.id, body.get());
        assertEquals(2, body.getShort());

        // The server's storage window (opcode 19, PLAIN) is the one the PC screen shows; a monster
        // of its slot 5 dropped on party slot 1 is asked to move there.
        ByteBuffer frame = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 19).put((byte) 0).put(Flags.PLAIN.id).put((byte) 1).putShort((short) 0).flip();
        receive(frame);
        SlotRegistry storage = session.getWindow(Flags.PLAIN);
        assertNotNull(storage);
        assertSame(storage, session.partySlots);
        slots[1].tryDropOn(new Unit2(storage, (short) 5));
        swap = (SpritePairPacket) lastSent();
        body.clear();
        swap.write(connection, body);
        body.flip();
        assertEquals(1, body.get());
        assertEquals(Flags.PLAIN.id, body.get());
        assertEquals(5, body.getShort());
        assertEquals(Flags.ACTIVE.id, body.get());
        assertEquals(1, body.getShort());
    }

    @Test
    public void thePcScreenOpensOnTheStorageWindowAndRunsAFrame() throws Exception {
        start();
        // The storage window (opcode 19, PLAIN) becomes the session's party slots, as in the test
        // above; the PC screen opens on them as ActionRunnable13's opening path builds it, with a
        // page for the BORDERED window, which comes first.
        for (Flags window : new Flags[] {Flags.BORDERED, Flags.PLAIN}) {
            ByteBuffer frame = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
            frame.put((byte) 19).put((byte) 0).put(window.id).put((byte) 1).putShort((short) 0).flip();
            receive(frame);
        }
        SlotRegistry storage = session.partySlots;
        assertSame(session.getWindow(Flags.PLAIN), storage);
        hud.partyWindow = new PartyScreen(AppHelper.batchDefault, storage, session.textSource, null);
        hud.partyWindow.pack();
        hud.addChild(hud.partyWindow);
        for (int i = 0; i < 3; i++) {
            screen.onDrawFrame(null);
        }
        runQueue();
        assertSame(hud, hud.partyWindow.parent);

        // A monster of the PC page's slot 5 dropped on party slot 1 is asked to move there.
        PcSlotNode cell = hud.partyWindow.currentSlot().cells[5];
        assertSame(storage, cell.owner);
        hud.minimap.slots[1].tryDropOn(cell);
        ByteBuffer body = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        ((SpritePairPacket) lastSent()).write(connection, body);
        body.flip();
        assertEquals(1, body.get());
        assertEquals(Flags.PLAIN.id, body.get());
        assertEquals(5, body.getShort());
        assertEquals(Flags.ACTIVE.id, body.get());
        assertEquals(1, body.getShort());
    }
}
