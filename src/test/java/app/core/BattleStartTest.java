package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import eu.garrivo.client.AndroidLauncher;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A battle's start: the program starts, a game session is on, and the server's battle message
 * (opcode 48, BattlePacket) goes through the client's packet table as a received frame does. Its
 * state becomes the active controller and the battle screen opens on it.
 */
@RunWith(ClientTestRunner.class)
public class BattleStartTest {
    @Test
    public void theBattleMessageOpensTheBattleScreen() {
        // The program starts as the launcher does: the GL view's surface binds the GL calls, and
        // the game loop's create step builds the root.
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        ServiceRegistry2.networkClient.onSurfaceCreated(null, null);
        AppState.gameLoop.create();
        // The start-up load's addons step (LoginScreen: its atlases, whether or not a pak of
        // addons is found) and a logged-in session.
        (AppState.downloader = new AvatarRenderer()).loadAtlas();
        AppState.licenseState = new EngineConfig(null, 0, new byte[0]);
        // The inventory of the slot the server selected, as its first selection makes it.
        AppState.licenseState.jobSlots[AppState.licenseState.activeSlot.code] = new SlotTable2(SlotTable2.EMPTY);

        // A small battle: two sides, default rules, an inactive state with no flags set. The code
        // holds no rule set's places per side, so the test gives the default rules three.
        ElementType.SIDE_SLOTS[ElementType.DEFAULT.ordinal()] = new byte[] {3, 3};
        ByteBuffer frame = ByteBuffer.allocate(128).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 48);
        frame.put((byte) 2).put((byte) 0).put((byte) 0);
        frame.put((byte) ElementType.DEFAULT.ordinal());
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
        // targets, and its three places on the field empty.
        for (int side = 0; side < 2; side++) {
            frame.put((byte) 1).put((byte) 6).put((byte) 0).putInt(0).put((byte) 0);
            frame.put((byte) 0).put((byte) 0).put((byte) 0);
        }
        frame.putInt(0);
        frame.flip();

        // As a received frame: the packet table makes the message, which reads its fields and
        // then acts on the game thread.
        Message2 message = PacketRegistry.INSTANCE.decode(frame, AppState.licenseState.connection, true);
        assertTrue(message instanceof BattlePacket);
        try {
            assertTrue(message.isValid());
            assertEquals(0, frame.remaining());
            message.prepare();
            message.apply();
        } finally {
            ElementType.SIDE_SLOTS[ElementType.DEFAULT.ordinal()] = new byte[2];
        }

        // The state is the active controller; the battle screen shows it, over the battle field.
        TileGameState state = ((BattlePacket) message).result;
        assertSame(state, AppState.activeController);
        assertTrue(App.instance.currentScreen instanceof BattleScreen2);
        assertSame(state, ((BattleScreen2) App.instance.currentScreen).battle);
        assertSame(state, AppState.gameLoop.screen.battle);
    }
}
