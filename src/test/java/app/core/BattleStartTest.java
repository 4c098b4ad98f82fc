package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A battle's start: the program starts, a game session is on, and the server's battle message
 * (opcode 48, BattlePacket) goes through the client's packet table as a received frame does. Its
 * state becomes the active controller and the battle screen opens on it.
 */
@RunWith(ClientTestRunner.class)
public class BattleStartTest {
    private ClientConnection2 connection;

    /**
     * The program starts as the launcher does (its GL view's first size builds the game loop, as
     * GuiFrameTest shows), a logged-in session whose connection is in game, and the battle
     * message as a received frame; gives the message.
     */
    private BattlePacket startBattle() throws Exception {
        ScreenInfo view = GuiFrameTest.start(1280, 720);
        // The start-up load's addons step (LoginScreen: its atlases, whether or not a pak of
        // addons is found) and a logged-in session.
        (AppState.downloader = new AvatarRenderer()).loadAtlas();
        AppState.licenseState = new EngineConfig(null, 0, new byte[0]);
        ((EngineConfig) AppState.licenseState).session = App.instance;
        SocketChannel socket = SocketChannel.open();
        socket.configureBlocking(false);
        this.connection = new ClientConnection2(socket, new SelectorPoller("test", null), AppState.licenseState, null);
        this.connection.state = ConnectionState3.IN_GAME;
        this.connection.lastActivity = System.currentTimeMillis();
        AppState.licenseState.connection = this.connection;
        // The inventory of the slot the server selected, as its first selection makes it.
        AppState.licenseState.jobSlots[AppState.licenseState.activeSlot.code] = new SlotTable2(SlotTable2.EMPTY);

        // A small battle: two sides, single rules, an inactive state with no flags set.
        ByteBuffer frame = ByteBuffer.allocate(128).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 48);
        frame.put((byte) 2).put((byte) 0).put((byte) 0);
        frame.put((byte) ElementType.SINGLE.ordinal());
        frame.put(TileKind.ZERO.code);
        frame.put(Difficulty.NORMAL.code);
        frame.put(TypeCode4.NONE.code);
        frame.putInt(0).putShort((short) 0);
        frame.put(Priority.ZERO.value);
        frame.put((byte) 0).put((byte) 0);
        frame.put(ParticleKind.NONE.code).put((byte) 0);
        frame.putShort((short) 0);
        frame.putInt(0);
        // Each side: a command node (type code 1) of six creatures with no sockets, states or
        // targets, and its one place on the field empty.
        for (int side = 0; side < 2; side++) {
            frame.put((byte) 1).put((byte) 6).put((byte) 0).putInt(0).put((byte) 0);
            frame.put((byte) 0);
        }
        frame.putInt(0);
        frame.flip();

        // As a received frame: the packet table makes the message, which reads its fields and
        // then acts on the game thread.
        Message2 message = PacketRegistry.INSTANCE.decode(frame, AppState.licenseState.connection, true);
        assertTrue(message instanceof BattlePacket);
        assertTrue(message.isValid());
        assertEquals(0, frame.remaining());
        message.prepare();
        message.apply();
        return (BattlePacket) message;
    }

    @Test
    public void theBattleMessageOpensTheBattleScreen() throws Exception {
        Message2 message = startBattle();
        // The state is the active controller; the battle screen shows it, over the battle field.
        TileGameState state = ((BattlePacket) message).result;
        assertSame(state, AppState.activeController);
        assertTrue(App.instance.currentScreen instanceof BattleScreen2);
        assertSame(state, ((BattleScreen2) App.instance.currentScreen).battle);
        assertSame(state, AppState.gameLoop.screen.battle);
    }

    /**
     * A turn: the server's battle event (opcode 59, NotifyPacket, no body) comes in through the
     * client's dispatch as a pending action of the controller, which the next frame plays; the
     * switch the player picks in the party panel goes out as the battle action (opcode 50,
     * ProtocolPacket: the slot, kind 2, the party slot).
     */
    @Test
    public void aTurnPlaysTheServersEventAndSendsTheChosenSwitch() throws Exception {
        TileGameState state = startBattle().result;
        BattleScreen2 screen = (BattleScreen2) App.instance.currentScreen;
        ScreenInfo view = ServiceRegistry2.networkClient;
        ArrayBase queue = ServiceRegistry2.soundPool.runnableQueue;
        queue.clear();
        assertTrue(this.connection.onReceive(ByteBuffer.wrap(new byte[] {59, 0})));
        Message2 event = (Message2) queue.get(0);
        queue.clear();
        event.run();
        assertTrue(state.pendingActions.peek() instanceof TimeoutStep);
        view.onDrawFrame(null);
        // Played: the battle text shows and the turn's timer runs.
        assertTrue(state.pendingActions.isEmpty());
        assertTrue(state.timerRunning);

        // Slot 0 awaits its action (SlotSetter: the server's request that queues it is not in this
        // code) and the screen aims at it, as its return button does.
        state.addAction(new SlotSetter((byte) 0, true));
        view.onDrawFrame(null);
        assertTrue(state.readyFlags[0]);
        screen.setTarget(state.findFreeSlot());
        // The switch button opens the party panel, the second party slot its choices, and the
        // switch choice sends it.
        this.connection.outgoing.clear();
        screen.switchButton.click();
        assertTrue(screen.rightPanel.active);
        screen.partyButtons[1].click();
        assertTrue(screen.actionPanel.active);
        screen.cancelButton.click();
        ByteBuffer out = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        assertTrue(this.connection.fillWriteBuffer(out));
        assertEquals(out.limit(), out.getShort() & 0xFFFF);
        assertEquals(50, out.get());
        assertEquals(NibblePair.of(state.playerIndex, (byte) 0).toByte(), out.get());
        assertEquals(Kind2.CODE_2.byteCode, out.get());
        assertEquals(1, out.getShort());
        assertEquals(0, out.remaining());
        // The slot is answered: nothing awaits an action until the server asks again.
        assertNull(state.findFreeSlot());
        assertNull(screen.selectedTarget);
    }

    /**
     * The battle's end (opcode 57, not deflated, ObjectDef: a type and a skipped byte) through
     * the client's dispatch: once it has run and a frame is drawn, no battle screen, battle field
     * or active controller is left.
     */
    @Test
    public void theEndMessageClosesTheBattle() throws Exception {
        startBattle();
        ArrayBase queue = ServiceRegistry2.soundPool.runnableQueue;
        queue.clear();
        assertTrue(this.connection.onReceive(ByteBuffer.wrap(new byte[] {57, 0, 0, 0})));
        Message2 end = (Message2) queue.get(0);
        queue.clear();
        assertTrue(end instanceof ObjectDef);
        end.run();
        ServiceRegistry2.networkClient.onDrawFrame(null);
        assertNull(AppState.activeController);
        assertNull(App.instance.currentScreen);
        assertNull(AppState.gameLoop.screen);
    }
}
