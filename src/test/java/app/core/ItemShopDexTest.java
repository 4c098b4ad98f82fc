package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.util.zip.DeflaterOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The HUD's bag, shop and dex, started as HudTest does. The bag: an item the server puts in the
 * selected bag (opcode 66) is used from the HUD's item chooser, which sends the item-use request
 * (registered under 0: the code gives it no opcode). The shop: the server's shop command (NetCommand,
 * the prize corner's kind; the code gives it no opcode, so it is applied as the message) opens the
 * shop in the HUD's marketScreen, which the login refresh reads, and buying the picked entry sends
 * the pick on the shop's channel (PayloadMessage). The dex: the server's dex message (opcode 90,
 * StateLoader) through the packet table becomes the session's dex, and the HUD's dex card opens on it.
 */
@RunWith(ClientTestRunner.class)
public class ItemShopDexTest {
    private ClientConnection2 connection;
    private EngineConfig session;
    private MainHud hud;
    private ArrayBase queue;
    private ScreenInfo screen;

    private void start() throws Exception {
        screen = GuiFrameTest.start(1280, 720);
        App app = AppState.gameLoop.app;
        queue = ServiceRegistry2.soundPool.runnableQueue;
        session = new EngineConfig(null, 0, new byte[0]);
        session.session = app;
        AppState.licenseState = session;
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
        while (queue.size > 0) {
            Runnable next = (Runnable) queue.get(0);
            queue.removeIndex(0);
            next.run();
        }
    }

    private void drawFrames() {
        for (int i = 0; i < 3; i++) {
            screen.onDrawFrame(null);
        }
    }

    /** The font of the first text widget under root that the theme gave one. */
    private static MarkerInterface themedFont(Widget root) {
        if (root instanceof TextWidget && ((TextWidget) root).renderer != null) {
            return ((TextWidget) root).renderer;
        }
        for (Widget child : root.children) {
            MarkerInterface font = themedFont(child);
            if (font != null) {
                return font;
            }
        }
        return null;
    }

    @Test
    public void theShopOpensInTheHudAndBuyingSendsThePick() throws Exception {
        start();
        // The prize corner's command: its channel (playerId 7) and one entry (species 25, count 5).
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        NetCommand command = new NetCommand();
        command.kind = MaterialType.KIND_26;
        command.playerId = 7;
        command.values = new short[] {25};
        command.values2 = new short[] {5};
        command.connection = connection;
        command.apply();
        MarketScreen shop = hud.marketScreen;
        assertNotNull(shop);
        assertSame(String.valueOf(shop.parent), hud, shop.parent);
        assertEquals(1, shop.itemWidgets.length);
        drawFrames();
        // The login refresh reaches the open shop (its balance line).
        session.onLoggedIn();

        // The built-in theme gives no font to the shop's own labels (it styles "label" and "button"
        // only), so the entry's text label takes the theme's label font, as a full theme gives it.
        shop.stockLabel.setRenderer(themedFont(AppState.gameLoop.app));
        // Picking the entry, then the buy button: the pick (its place + 1) goes out on channel 7.
        shop.itemWidgets[0].state.dispatchChange();
        shop.buyButton.state.dispatchChange();
        RegisteredMessage sent = (RegisteredMessage) connection.outgoing.peekLast();
        assertTrue(sent instanceof PayloadMessage);
        assertEquals(7, ((PayloadMessage) sent).opcode2);
        assertArrayEquals(new byte[] {1}, ((PayloadMessage) sent).payload);
        drawFrames();
    }

    @Test
    public void theDexMessageBecomesTheSessionsDexAndTheCardOpensOnIt() throws Exception {
        start();
        // One dex group: species 25 marked, and a count of 3 for it.
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(raw));
        byte[] bits = java.util.BitSet.valueOf(new long[] {1L << 25}).toByteArray();
        out.writeShort(bits.length);
        out.write(bits);
        out.writeByte(1);
        out.writeShort(25);
        out.writeInt(3);
        out.close();
        byte[] block = raw.toByteArray();
        ByteBuffer frame = ByteBuffer.allocate(16 + block.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 90).put((byte) 0).putShort((short) 1).putShort((short) block.length).put(block).flip();
        receive(frame);
        DexState dex = session.party;
        assertNotNull(dex);
        assertTrue(dex.isSet((byte) 0, 25));
        assertFalse(dex.isSet((byte) 0, 24));
        assertEquals(3, dex.store[0].getValue((short) 25));

        // The HUD's dex card opens on the session's dex, and closes again.
        hud.toggleProfile();
        assertNotNull(hud.profileCard);
        assertSame(hud, hud.profileCard.parent);
        drawFrames();
        hud.toggleProfile();
        assertEquals(null, hud.profileCard);
    }

    @Test
    public void usingABagItemFromTheHudSendsTheItemUseRequest() throws Exception {
        start();
        session.character = new UnitData(TimeSpan.of(1), "A", "A", 1, (byte) 0, 0, 0L, 0, 0, 500, (short) 0, 0,
                (byte) 0, (byte) 0, (byte) 0, (short) 0, (byte) 0, 0, (byte) 0, (byte) 0, (byte) 0);
        // The server selects the bag (StateUpdater; the code gives it no opcode, so it is applied as
        // the message), then puts an item in it: opcode 66 (ZoneSyncTask), item 1194, one held.
        StateUpdater select = new StateUpdater();
        select.buffer = ByteBuffer.wrap(new byte[] {FlagEnum.DEFAULT.code});
        select.connection = connection;
        select.readFields();
        select.apply();
        ByteBuffer frame = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 66).put((byte) 0).put(FlagEnum.DEFAULT.code);
        frame.put((byte) 0).putLong(77L).putShort((short) 1194).putShort((short) 1).put(FlagEnum.DEFAULT.code).flip();
        receive(frame);
        SlotTable2 bag = session.getJob(session.activeSlot);
        assertNotNull(bag);
        ItemEntry entry = bag.find(TimeSpan.of(77L));
        assertNotNull(entry);
        assertEquals(1194, entry.info.itemId);

        // The level's world view start makes the server-request container on the root (Config6).
        App app = AppState.gameLoop.app;
        app.addChild(AppState.renderer = new MessageDispatcher(app));
        // The bag's use: one held and uses left, so the use goes out at once (no chooser stays open).
        hud.openItemChooser(null, TimeSpan.of(77L), null, (byte) -1);
        RegisteredMessage sent = (RegisteredMessage) connection.outgoing.peekLast();
        assertTrue(String.valueOf(sent), sent instanceof ItemUseRequest);
        ItemUseRequest use = (ItemUseRequest) sent;
        assertEquals(1194, use.itemCode);
        assertEquals(1, use.quantity);
        assertEquals(null, hud.itemUseDialog);
        drawFrames();
    }
}
